/*
 * Draws two of the app's custom views into real bitmaps, with Robolectric's native graphics mode
 * so measuring and painting run as on a device, then checks what reaches the canvas: where the
 * circle image places its flag text, and whether the gradient text leaves any fully opaque pixels.
 */
package com.cm.videomoney;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.cm.videomoney.view.CircleImageView;
import com.cm.videomoney.view.GradientColorTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The app's own drawn views, drawn for real. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void circleImageTakesAnyDrawableAndPutsItsFlagOnTheLowerArc() {
        CircleImageView circle = new CircleImageView(app);
        circle.setImageDrawable(new GradientDrawable());
        circle.setImageBitmap(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        // The view has no parent, so layout alone gives it the 300 by 300 bounds that the baseline
        // check below is measured against.
        circle.layout(0, 0, 300, 300);
        circle.setShowFlag(true);
        circle.setFlagText("VIP");
        float[] baseline = {0};
        // The canvas subclass keeps only the y of the last drawText call, so the check below tests
        // the baseline of whatever text the view draws last.
        circle.draw(new Canvas(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                baseline[0] = y;
            }
        });
        // The arc from 40 to 140 degrees lies below its chord, (1 + sin 40°) / 2 of the height: 246.
        assertTrue(String.valueOf(baseline[0]), baseline[0] > 246 && baseline[0] < 300);
    }

    @Test
    public void gradientTextIsDrawnOpaque() {
        GradientColorTextView text = new GradientColorTextView(app, null);
        text.setText("ABC");
        text.setTextSize(40);
        // Exact specs of the same size as the layout below make measure and layout agree, so the
        // text is placed inside the 200 by 80 bitmap.
        text.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
        text.layout(0, 0, 200, 80);
        Bitmap bitmap = Bitmap.createBitmap(200, 80, Bitmap.Config.ARGB_8888);
        text.draw(new Canvas(bitmap));
        // A single pixel with alpha 255 is enough to pass; text painted only with partial alpha
        // would leave the count at zero.
        int opaque = 0;
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 80; y++) {
                if (Color.alpha(bitmap.getPixel(x, y)) == 255) opaque++;
            }
        }
        assertTrue(opaque > 0);
    }
}
