/*
 * Reserves room after each item and paints it as a filled rectangle in the given colour. The
 * rectangle spans the parent between its padding, shortened by inset at both ends of the cross
 * axis.
 */
package com.ixvora.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Divider of the given height and colour after each item, inset from both ends; orientation 1 is
 * a vertical list (horizontal lines), 0 a horizontal one.
 */
class DividerItemDecoration(
    context: Context,
    private val orientation: Int,
    private val dividerHeight: Float,
    color: Int,
    private val inset: Float
) : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply { this.color = color }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Only the trailing edge gets room: the bottom for orientation 1, the right for any other
        // value. The float height is truncated here, so 1.5 reserves 1 px.
        if (orientation == 1) outRect.set(0, 0, 0, dividerHeight.toInt()) else outRect.set(0, 0, dividerHeight.toInt(), 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Only attached children get a divider. Each one starts at the child's bottom or right
        // edge and runs for the untruncated height, so a child bottom of 100 with height 1.5
        // paints from 100 to 101.5.
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (orientation == 1) {
                c.drawRect(parent.paddingLeft + inset, child.bottom.toFloat(), parent.width - parent.paddingRight - inset, child.bottom + dividerHeight, paint)
            } else {
                c.drawRect(child.right.toFloat(), parent.paddingTop + inset, child.right + dividerHeight, parent.height - parent.paddingBottom - inset, paint)
            }
        }
    }
}
