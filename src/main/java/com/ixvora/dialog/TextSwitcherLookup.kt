/*
 * Function object that looks up the textSwitcher view in the dialog on each call, throwing if
 * absent.
 */
package com.ixvora.dialog

import com.ixvora.R
import com.ixvora.view.RelativeSwitcherView

internal class TextSwitcherLookup(private val dialog: EveryDayWithDrawDialog) : () -> RelativeSwitcherView {
    override fun invoke(): RelativeSwitcherView = dialog.findViewById<RelativeSwitcherView>(R.id.textSwitcher)!!
}
