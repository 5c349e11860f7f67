/*
 * Draws its text in a green gradient running left to right across the view width, in place of the
 * usual TextView drawing, since super.onDraw is not called.
 */
package com.cm.videomoney.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class GradientColorTextView extends AppCompatTextView {

    private LinearGradient gradient;
    private Paint paint;
    private int viewWidth = 0;
    private Rect textBounds = new Rect();


    public GradientColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        viewWidth = getMeasuredWidth();
        paint = getPaint();
        String textString = getText().toString();
        paint.getTextBounds(textString, 0, textString.length(), textBounds);
        // A new gradient is built on every draw, so it follows the current width.
        gradient = new LinearGradient(0, 0, viewWidth, 0,
                new int[]{0xff00cb07, 0xff8ae23f,}, null, Shader.TileMode.REPEAT);
        paint.setShader(gradient);
        // Draws one line centered by its measured bounds: with a 200 px view and text 80 px wide,
        // x is 60.
        canvas.drawText(textString, getMeasuredWidth() / 2 - textBounds.width() / 2, getMeasuredHeight() / 2 + textBounds.height() / 2, paint);
    }
}
