/*
 * Draws its image as a circle, framed by a ring filled with a white-to-blue sweep gradient, with
 * an optional dark segment and text across the bottom. Every image setter turns the drawable into
 * a bitmap and calls updateShader, which rebuilds the paints, the radii and the crop matrix from
 * the bitmap and the current size. onSizeChanged and setBorderWidth call it too, because those
 * values depend on size and border. onDraw reuses what updateShader stored.
 */
package com.cm.videomoney.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class CircleImageView extends AppCompatImageView {
    /**
     * Only center-crop is allowed: getScaleType always reports it and setScaleType throws for
     * anything else.
     */
    private static final ScaleType defaultScaleType = ScaleType.CENTER_CROP;
    private static final Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
    private final RectF innerBounds = new RectF();
    private final RectF viewBounds = new RectF();
    private final Matrix shaderMatrix = new Matrix();
    private final Paint imagePaint = new Paint();
    private final Paint borderPaint = new Paint();
    private final Paint flagArcPaint = new Paint();
    private final TextPaint flagTextPaint = new TextPaint();
    Shader sweepShader = null;
    private int borderColor = Color.BLACK;
    /**
     * Ring stroke width in pixels; the image is also inset by this much on every side.
     */
    private int borderWidth = 20;
    private Bitmap bitmap;
    private BitmapShader shader;
    private int imageWidth;
    private int imageHeight;
    private float imageRadius;
    private float borderRadius;
    private boolean showFlag = false;
    private String flagText;
    /**
     * An image set while the superclass constructor runs arrives before this class's field
     * initializers, when the paints are still null, so updateShader then only sets pendingSetup
     * and init replays it.
     */
    private boolean setupDone;
    private boolean pendingSetup;
    private Rect textBounds = new Rect();

    public CircleImageView(Context context) {
        super(context);
        init();
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        super.setScaleType(defaultScaleType);
        setupDone = true;
        if (pendingSetup) {
            updateShader();
            pendingSetup = false;
        }
    }

    @Override
    public ScaleType getScaleType() {
        return defaultScaleType;
    }

    @Override
    public void setScaleType(ScaleType scaletype) {
        if (scaletype != defaultScaleType) {
            throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaletype));
        }
    }

    @Override
    public void setAdjustViewBounds(boolean adjustViewBounds) {
        if (adjustViewBounds) {
            throw new IllegalArgumentException("adjustViewBounds not supported.");
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Without a drawable nothing is drawn, not even the ring.
        if (getDrawable() == null) {

            return;

        }

        canvas.drawCircle(getWidth() / 2, getHeight() / 2, imageRadius, imagePaint);

        if (borderWidth != 0) {

            canvas.save();
            // Rotating by 20 degrees moves the point where the gradient's white end meets its blue
            // end, and save/restore keeps the rotation off the flag drawn below.
            canvas.rotate(20, getWidth() / 2, getHeight() / 2);
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, borderRadius, borderPaint);
            canvas.restore();
        }
        if (showFlag && flagText != null) {
            // With useCenter false and the paint's default fill style, this fills the segment cut
            // off by the chord between 40 and 140 degrees, at the bottom of the view.
            canvas.drawArc(viewBounds, 40, 100, false, flagArcPaint);
            flagTextPaint.getTextBounds(flagText, 0, flagText.length(), textBounds);
            // The arc's chord lies at (1 + cos(50 degrees)) / 2 of the height, so the baseline sits
            // halfway between it and the bottom, (3 + 0.643) / 4 of the height: about 273 on a 300
            // px high view, plus a third of the text's height.
            canvas.drawText(flagText, getWidth() / 2, (float) ((3 + Math.cos(Math.PI * 5f / 18)) * getHeight() / 4 + textBounds.height() / 3), flagTextPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateShader();
    }

    public int getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(final int borderColor) {
        if (borderColor == this.borderColor) {
            return;
        }
        this.borderColor = borderColor;
        borderPaint.setColor(this.borderColor);
        invalidate();
    }

    public int getBorderWidth() {
        return borderWidth;
    }


    public void setBorderWidth(final int borderWidth) {
        if (borderWidth == this.borderWidth) {
            return;
        }
        // A width change needs the full rebuild because both radii and the image inset depend on
        // it.
        this.borderWidth = borderWidth;
        updateShader();
    }

    @Override
    public void setImageBitmap(final Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        this.bitmap = bitmap;
        updateShader();
    }

    @Override
    public void setImageDrawable(final Drawable drawable) {
        super.setImageDrawable(drawable);
        bitmap = drawableToBitmap(drawable);
        updateShader();
    }

    @Override
    public void setImageResource(final int resId) {
        super.setImageResource(resId);
        bitmap = drawableToBitmap(getDrawable());
        updateShader();
    }

    @Override
    public void setImageURI(final Uri uri) {
        super.setImageURI(uri);
        bitmap = drawableToBitmap(getDrawable());
        updateShader();
    }

    /**
     * BitmapDrawable bitmaps are used as they are; a ColorDrawable is painted onto a 2x2 bitmap
     * and any other drawable at its intrinsic size. A null result makes updateShader return before
     * touching any paint.
     */
    private Bitmap drawableToBitmap(final Drawable drawable) {
        if (drawable == null) {
            return null;
        } else if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        try {
            final Bitmap bitmap;
            if (drawable instanceof ColorDrawable) {
                bitmap = Bitmap.createBitmap(2, 2, bitmapConfig);
            } else {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), bitmapConfig);
            }
            final Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (final OutOfMemoryError | IllegalArgumentException e) {
            // A drawable with no intrinsic size (-1) cannot be drawn into a bitmap either.
            return null;
        }
    }

    private void updateShader() {
        if (!setupDone) {
            pendingSetup = true;
            return;
        }

        if (bitmap == null) {
            return;
        }
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        imagePaint.setAntiAlias(true);
        imagePaint.setShader(shader);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);

        imageHeight = bitmap.getHeight();
        imageWidth = bitmap.getWidth();

        viewBounds.set(0, 0, getWidth(), getHeight());
        // The stroke is centered on the circle, so the radius is inset by half the width: a
        // 300x300 view with a 20 px border gives 140, and the ring spans 130 to 150 px from the
        // center.
        borderRadius = Math.min((viewBounds.height() - borderWidth) / 2, (viewBounds.width() - borderWidth) / 2);


        // Inset by the full border: 20 to 280 in that example, 260 across, so imageRadius is 130
        // and the image meets the ring's inner edge.
        innerBounds.set(borderWidth, borderWidth, viewBounds.width() - borderWidth, viewBounds.height() - borderWidth);
        imageRadius = Math.min(innerBounds.height() / 2, innerBounds.width() / 2);


        flagArcPaint.setColor(0x66000000);
        flagArcPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        flagTextPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        flagTextPaint.setTextAlign(Paint.Align.CENTER);
        flagTextPaint.setColor(Color.WHITE);
        // 18 dp in pixels, for example 54 px at density 3.
        float scale = getResources().getDisplayMetrics().density;
        flagTextPaint.setTextSize(18 * scale);

        // With null positions the two colors are spread evenly over the full turn around the view
        // center.
        sweepShader = new SweepGradient(getWidth() / 2, getHeight() / 2, new int[]{Color.rgb(255, 255, 255), Color.rgb(1, 209, 255)}, null);
        borderPaint.setShader(sweepShader);
        updateMatrix();
        invalidate();
    }

    private void updateMatrix() {
        float scale;
        float dx = 0;
        float dy = 0;
        shaderMatrix.set(null);

        // Compares aspect ratios by cross-multiplying: a wider image is scaled to fill the height
        // and centered horizontally, and a taller one fills the width. A 400x200 bitmap in the
        // 260x260 area scales by 1.3 to 520 wide, so dx is -130.
        if (imageWidth * innerBounds.height() > innerBounds.width() * imageHeight) {

            scale = innerBounds.height() / imageHeight;
            dx = (innerBounds.width() - imageWidth * scale) * 0.5f;

        } else {

            scale = innerBounds.width() / imageWidth;
            dy = (innerBounds.height() - imageHeight * scale) * 0.5f;

        }
        shaderMatrix.setScale(scale, scale);
        // Adding 0.5 and truncating toward zero turns -130 into -129; adding borderWidth moves the
        // image into the inner area, for a final x shift of -109.
        shaderMatrix.postTranslate((int) (dx + 0.5f) + borderWidth, (int) (dy + 0.5f) + borderWidth);
        shader.setLocalMatrix(shaderMatrix);
    }

    public void setShowFlag(boolean showFlag) {
        // The flag is drawn only while this is true and flagText is not null.
        this.showFlag = showFlag;
        invalidate();
    }

    public void setFlagText(String flagText) {
        this.flagText = flagText;
        invalidate();
    }

}
