/*
 * Function object that looks up daily_title_text in the dialog, throwing if absent.
 */
package com.ixvora.dialog

import android.widget.TextView
import com.ixvora.R

internal class TitleTextLookup(private val dialog: EveryDayWithDrawDialog) : () -> TextView {
    override fun invoke(): TextView = dialog.findViewById<TextView>(R.id.daily_title_text)!!
}
