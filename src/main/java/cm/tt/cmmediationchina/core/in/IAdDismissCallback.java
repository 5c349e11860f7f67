/*
 * Callback with a single optional dismiss hook, whose default does nothing.
 */
package cm.tt.cmmediationchina.core.in;

public interface IAdDismissCallback {
    default void onDismiss() {}
}
