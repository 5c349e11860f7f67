// Stand-in for the support library's ViewCompat: SmartRefreshLayout 2.x, as served, is built against the
// support library, which is not served; this is the androidx ViewCompat under the old name.
package android.support.v4.view;

public class ViewCompat extends androidx.core.view.ViewCompat {
}
