/*
 * LinearLayout that measures as usual, then adds the horizontal margins to each of its first two
 * children's measured widths. If the two do not fit in the padded width, it re-measures the first
 * child to the width that is left, so the second keeps its natural width. It needs at least two
 * children whose layout params are MarginLayoutParams.
 */
package com.alvaza.answer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 当父布局没有足够大小时，减少第一个view的大小
 */
public class ChangeSizeViewGroup extends LinearLayout {
  public ChangeSizeViewGroup(@NonNull Context context) { this(context, null); }

  public ChangeSizeViewGroup(@NonNull Context context, @Nullable AttributeSet attrs) { this(context, attrs, 0); }

  public ChangeSizeViewGroup(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // The spec size is used whatever its mode, so with an UNSPECIFIED width this may not be a real
    // limit.
    int width = MeasureSpec.getSize(widthMeasureSpec);
    int availableSize = width - getPaddingLeft() - getPaddingRight();
    View v0 = getChildAt(0);
    View v1 = getChildAt(1);
    measureChild(v0, widthMeasureSpec, heightMeasureSpec);
    measureChild(v1, widthMeasureSpec, heightMeasureSpec);
    MarginLayoutParams p0 = (MarginLayoutParams) v0.getLayoutParams();
    int v0Size = (v0.getMeasuredWidth() + p0.leftMargin + p0.rightMargin);
    MarginLayoutParams p1 = (MarginLayoutParams) v1.getLayoutParams();
    int v1Size = (v1.getMeasuredWidth() + p1.leftMargin + p1.rightMargin);
    // With width 300, padding 10 on each side, zero margins and children of 200 and 100, available
    // is 280 and 300 >= 280. The first child is re-measured to 200, less the 20 of padding, which
    // gives 180.
    if (v0Size + v1Size >= availableSize) {
      // measureChild takes the padding off the spec itself, so the spec is the full width less the
      // second child and the first child's own margins.
      measureChild(v0, MeasureSpec.makeMeasureSpec(width - v1Size - p0.leftMargin - p0.rightMargin, MeasureSpec.EXACTLY), heightMeasureSpec);
      p0 = (MarginLayoutParams) v0.getLayoutParams();
      // In the shrink case the height is only the first child's height plus its vertical margins;
      // the second child's height and the group's padding are not counted.
      setMeasuredDimension(width, (v0.getMeasuredHeight() + p0.topMargin + p0.bottomMargin));
    }
  }
}
