/*
 * Guards an AppCompatActivity against exceptions thrown by its own onResume, finish and
 * onBackPressed, swallowing them or falling back instead of letting them crash the app.
 */
package cm.lib.activity;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.Field;

public abstract class BaseActivity extends AppCompatActivity {

    public BaseActivity() {
        super();
    }

    public BaseActivity(int contentLayoutId) {
        super(contentLayoutId);
    }


    @Override
    protected void onResume() {
        try {
            super.onResume();
        } catch (Exception e) {
            // Without this, the framework would still see mCalled as false after onResume and
            // raise its own super-not-called failure on top of the caught one.
            setCalledFlag();
            e.printStackTrace();
        }
    }

    /**
     * super.onResume()抛出异常时,用反射将Activity的mCalled置为true
     */
    private void setCalledFlag() {
        try {
            Field calledField = Activity.class.getDeclaredField("mCalled");
            calledField.setAccessible(true);
            calledField.setBoolean(this, true);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (Exception | Error e) {
        }
    }

    @Override
    public void finish() {
        try {
            // A second finish on an activity that is already finishing is ignored.
            if(isFinishing()) {
                return;
            }
            super.finish();
        } catch (Exception | Error e) {
        }
    }

    @Override
    public void onBackPressed() {
        try {
            super.onBackPressed();
        } catch (Exception | Error e) {
            finish();
        }
    }
}
