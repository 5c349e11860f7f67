/*
 * Helper activity that finishes as soon as it is created. Before finishing, it publishes itself as
 * the mediation factory's activity and removes the activity task from the init manager, which can
 * complete init.
 */
package cm.logic.tool;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cm.logic.CMLogicFactory;
import cm.logic.core.init.in.IInitMgr;
import cm.tt.cmmediationchina.CMMediationFactory;

public class TransparentActivity extends Activity {

    public static boolean start(Context context) {
        // For a null context it returns false and starts nothing; NEW_TASK lets a non-activity
        // context launch it.
        if (context != null) {
            Intent intent = new Intent(context, TransparentActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            context.startActivity(intent);
            return true;
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // An exception here is printed and the rest of onCreate still runs, so the activity
            // task is still removed.
            super.onCreate(savedInstanceState);
        } catch (Exception e) {
            e.printStackTrace();
        }
        CMMediationFactory.sActivity = this;
        IInitMgr iInitMgr = CMLogicFactory.getInstance().createInstance(IInitMgr.class);
        iInitMgr.reduceTaskCount(IInitMgr.VALUE_STRING_REDUCE_TYPE_ACTIVITY);
        finish();
    }

}
