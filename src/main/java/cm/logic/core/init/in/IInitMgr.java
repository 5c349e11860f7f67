/*
 * Contract for the app init manager: it tracks named pending tasks, starts the SDK after policy
 * consent, and reports completion to listeners.
 */
package cm.logic.core.init.in;

import cm.lib.core.in.InterfaceMark;
import cm.lib.core.in.ListenerRegistryInterface;

public interface IInitMgr extends InterfaceMark, ListenerRegistryInterface<IInitMgrListener> {

    String VALUE_STRING_REDUCE_TYPE_ACTIVITY = "reduce_type_activity";
    String VALUE_STRING_REDUCE_TYPE_SDK_INIT = "reduce_type_sdk_init";

    void addTaskCount(String reduceType);

    void agreePolicy();

    boolean hasInit();

    void init();

    void reduceTaskCount(String reduceType);
}
