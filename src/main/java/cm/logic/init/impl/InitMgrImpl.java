/*
 * Tracks app start-up as a set of pending task types and reports init complete once a removal
 * empties that set. init() or agreePolicy() starts the ad SDK through initSdk, which registers the
 * SDK task and removes it when the mediation manager reports completion. TransparentActivity
 * removes the activity task the same way.
 */
package cm.logic.init.impl;

import android.content.Context;
import android.os.Looper;

import cm.lib.core.impl.ListenerBroadcaster;
import cm.lib.utils.PermissionPolicy;
import cm.lib.utils.ProcessUtils;
import cm.logic.CMLogicFactory;
import cm.logic.core.config.in.IConfigMgr;
import cm.logic.core.init.in.IInitMgr;
import cm.logic.core.init.in.IInitMgrListener;
import cm.logic.utils.UtilsMgr;
import cm.tt.cmmediationchina.core.im.SimpleMediationMgrListener;
import cm.tt.cmmediationchina.core.in.IMediationMgr;

import java.util.ArrayList;
import java.util.List;

public class InitMgrImpl extends ListenerBroadcaster<IInitMgrListener> implements IInitMgr {

    private Context appContext = CMLogicFactory.getApplication();
    /**
     * Pending task types used as a set: addTaskCount skips duplicates, so a type counts once
     * however often it is added. Example: with the activity and SDK tasks both pending, SDK
     * completion leaves one entry and nothing fires; the later activity removal empties the list
     * and completion fires.
     */
    private List<String> taskTypes = new ArrayList<>();

    /**
     * Set only in notifyInitIfIdle and never reset, so hasInit stays true for the rest of this
     * object's life.
     */
    private boolean initDone = false;

    public InitMgrImpl() {
        setup();
    }

    @Override
    public void addTaskCount(String reduceType) {
        if (!taskTypes.contains(reduceType)) {
            taskTypes.add(reduceType);
        }
    }

    @Override
    public void agreePolicy() {
        // Consent is stored before initSdk runs, so anything that checks the policy during SDK
        // init sees it as agreed.
        PermissionPolicy.setPolicyAgreed(true);
        initSdk();
        notifyListeners(IInitMgrListener::onAgreePolicy);
    }

    @Override
    public boolean hasInit() {
        return initDone;
    }

    @Override
    public void init() {
        if (!ProcessUtils.isMainProcess(appContext) || !isMainThread()) {
            return;
        }
        // step1，init when agree policy
        if (PermissionPolicy.hasPolicyAgreed()) {
            initSdk();
            return;
        }

        // step2，init when new user
        if (UtilsMgr.getLogicMgr(IConfigMgr.class).canInitSdk()) {
            initSdk();
        }
    }

    @Override
    public void reduceTaskCount(String reduceType) {
        // Removing a type that is not pending does nothing, so a stray call can't trigger
        // completion.
        if (taskTypes.contains(reduceType)) {
            taskTypes.remove(reduceType);
            notifyInitIfIdle();
        }
    }

    private void initSdk() {
        IMediationMgr mediationMgr = UtilsMgr.getMediationMgr();
        mediationMgr.addListener(new SimpleMediationMgrListener() {

            @Override
            public void onSdkInitComplete() {
                // The listener unregisters itself, so a later SDK completion report does not
                // remove the task again.
                mediationMgr.removeListener(this);
                reduceTaskCount(VALUE_STRING_REDUCE_TYPE_SDK_INIT);
            }
        });
        // The task is added before initAdSdk, so a completion reported during that call counts.
        addTaskCount(VALUE_STRING_REDUCE_TYPE_SDK_INIT);
        mediationMgr.initAdSdk();
        notifyListeners(IInitMgrListener::onInitSdk);
    }


    private void notifyInitIfIdle() {
        if (taskTypes.size() == 0) {
            initDone = true;
            notifyListeners(IInitMgrListener::onInitComplete);
        }
    }

    private boolean isMainThread() {
        // myLooper returns null on threads without a Looper, which also makes this false.
        Looper looper = Looper.myLooper();
        Looper mainLooper = Looper.getMainLooper();
        if (looper == mainLooper) {
            return true;
        }
        return false;
    }

    private void setup() {
    }

}
