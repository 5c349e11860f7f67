/*
 * A FrameLayout that can take touches away from its children for a while and turn a finished touch
 * on itself into a click. While the intercept flag is set, onInterceptTouchEvent claims the
 * gesture, the events go to onTouchEvent, and ACTION_UP calls the stored listener. interceptFor
 * sets the flag and posts clearIntercept after a delay.
 */
package cm.tt.cmmediationchina.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class AdParentView extends FrameLayout {
    private boolean intercept = false;
    private OnClickListener listener;

    public AdParentView(Context context) {
        super(context);
    }

    public AdParentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdParentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Intercepts touches for the given time in milliseconds, then releases them again.
    public void interceptFor(long time) {
        setIntercept(true);
        // Each call posts its own clear, so when calls overlap, the first timer to expire ends
        // interception.
        postDelayed(this::clearIntercept, time);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                if (listener != null && intercept) {
                    listener.onClick(this);
                }
                break;
        }
        // Returning false while not intercepting leaves the gesture unconsumed, so this view gets
        // no further events for it.
        return intercept;
    }

    public void setIntercept(boolean intercept) {
        this.intercept = intercept;
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    private void clearIntercept() {
        this.setIntercept(false);
    }
}
