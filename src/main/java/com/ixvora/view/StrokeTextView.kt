package com.ixvora.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Text with an outline: the text is drawn once as a dark stroke, then filled in its own colour.
 */
class StrokeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {
    private val strokeColor = Color.parseColor("#B3261E")

    override fun onDraw(canvas: Canvas) {
        // Saved before the stroke colour replaces it, so the fill pass draws in the view's own
        // colour.
        val fill = currentTextColor
        paint.style = Paint.Style.STROKE
        // At 48px text the stroke is 6px wide, centred on the glyph outline.
        paint.strokeWidth = textSize / 8
        setTextColor(strokeColor)
        super.onDraw(canvas)
        // The fill is drawn second so it covers the inner half of the stroke.
        paint.style = Paint.Style.FILL
        setTextColor(fill)
        super.onDraw(canvas)
    }
}
