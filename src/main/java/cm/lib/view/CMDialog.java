/*
 * Dialog bound to an AppCompatActivity's lifecycle, with show and dismiss acting only while the
 * lifecycle state allows and swallowing exceptions. show registers the dialog as a lifecycle
 * observer, so the activity's ON_DESTROY dismisses it. The back key cancels the dialog through a
 * key listener that respects setCancelable and ignores keys in the first 500 ms after onCreate.
 */
package cm.lib.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import cm.lib.R;
import cm.lib.utils.DensityUtils;

public class CMDialog extends Dialog implements LifecycleEventObserver {
    private AppCompatActivity mActivity;
    private boolean mCancelAble = true;
    private Lifecycle mActivityLifecycle;

    public CMDialog(AppCompatActivity activity) {
        super(activity, R.style.DialogTheme);
        init(activity);
    }

    public CMDialog(AppCompatActivity activity, int themeResId) {
        super(activity, themeResId);
        init(activity);
    }

    private void init(AppCompatActivity activity) {
        mActivity = activity;
        mActivityLifecycle = mActivity.getLifecycle();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final long showTime = System.currentTimeMillis();
        // Keys within 500 ms of creation are ignored, so a back key released at 300 ms does
        // nothing here. The listener always returns false, so the dialog's own key handling still
        // runs.
        setOnKeyListener((dialog, keyCode, event) -> {
            if (System.currentTimeMillis() - showTime < 500) {
                return false;
            }
            if (mCancelAble && (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK)) {
                cancel();//点击返回键，取消窗口
            }
            return false;
        });
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
        // Kept so the key listener can honour the flag.
        mCancelAble = flag;
    }

    @Override
    public void show(){
        try {
            // INITIALIZED is the lowest state above DESTROYED, so this refuses to show only for a
            // destroyed activity.
            if (mActivityLifecycle.getCurrentState().isAtLeast(Lifecycle.State.INITIALIZED)) {
                super.show();
                mActivityLifecycle.addObserver(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void show(boolean matchWidth, boolean matchHeight) {
        try {
            if (mActivityLifecycle.getCurrentState().isAtLeast(Lifecycle.State.INITIALIZED)) {
                super.show();
                if (matchWidth || matchHeight) {
                    WindowManager.LayoutParams params = getWindow().getAttributes();
                    if (matchWidth){
                        params.width = DensityUtils.getScreenWidth(getContext());
                    }
                    if (matchHeight){
                        params.height = DensityUtils.getScreenHeight(getContext());
                    }
                    getWindow().setAttributes(params);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void dismiss() {
        try {
            // Dismissal is skipped once the lifecycle has reached DESTROYED.
            if (mActivityLifecycle.getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                super.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The sizing show variant reads the screen size from the dialog's own context, so it
            // still works after this.
            mActivity = null;
        }
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (Lifecycle.Event.ON_DESTROY.equals(event) && isShowing()) {
            try {
                // Calls the superclass directly, because at ON_DESTROY the state is already
                // DESTROYED and the overridden dismiss would skip it.
                super.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
