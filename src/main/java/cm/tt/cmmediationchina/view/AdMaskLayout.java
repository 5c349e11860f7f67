/*
 * A FrameLayout whose whole touch dispatch can be switched off. setInterceptTouchEvent flips a
 * flag, and while it is set dispatchTouchEvent reports every event as handled without passing it
 * down.
 */
package cm.tt.cmmediationchina.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class AdMaskLayout extends FrameLayout {
    /**
     * Starts false, so the layout acts as a plain FrameLayout until the flag is set.
     */
    private boolean intercept = false;

    public AdMaskLayout(Context context) {
        this(context, null);
    }

    public AdMaskLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdMaskLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // While intercepting, every touch is consumed here and never reaches the children.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return intercept || super.dispatchTouchEvent(ev);
    }

    public void setInterceptTouchEvent(boolean intercept) {
        this.intercept = intercept;
    }
}
