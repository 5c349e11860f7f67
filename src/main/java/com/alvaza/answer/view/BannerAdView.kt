/*
 * A FrameLayout that adds nothing beyond the three standard view constructors.
 */
package com.alvaza.answer.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class BannerAdView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
}
