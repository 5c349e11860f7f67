/*
 * Optional callbacks for policy consent, SDK init start and init completion; each defaults to
 * doing nothing.
 */
package cm.logic.core.init.in;

public interface IInitMgrListener {

    default void onAgreePolicy() {
    }

    default void onInitComplete() {

    }

    default void onInitSdk() {

    }
}
