/*
 * Makes a Toast's internal message handler swallow exceptions and errors instead of letting them
 * propagate. hookToast reads the private mTN field of Toast by reflection, then the mHandler field
 * of that object, and replaces it with a HandlerProxy that delegates to the old handler.
 */
package cm.logic.utils;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.lang.reflect.Field;

public class HookToast {

    public static void hookToast(Toast toast) {
        try {
            Field field = Toast.class.getDeclaredField("mTN");
            field.setAccessible(true);
            Object tn = field.get(toast);
            // The lookup uses the runtime class of the mTN object; if a field is absent, the
            // NoSuchFieldException branch leaves the toast untouched.
            field = tn.getClass().getDeclaredField("mHandler");
            field.setAccessible(true);
            // The old handler is read before the replacement is set, so the proxy wraps the
            // original and the toast keeps working.
            field.set(tn, new HandlerProxy((Handler) field.get(tn)));
        } catch (NoSuchFieldException ex) {
            ex.printStackTrace();
        } catch (Exception e) {
        } catch (Error e) {
        }
    }

    private static class HandlerProxy extends Handler {

        private Handler mHandler;

        public HandlerProxy(Handler handler) {
            mHandler = handler;
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                mHandler.handleMessage(msg);
            } catch (Exception e) {
                // Swallow crashes raised by the system toast handler
            } catch (Error e) {
            }
        }
    }
}
