// Stand-in for the support library's NestedScrollingChildHelper: SmartRefreshLayout 2.x, as served, is built against the
// support library, which is not served; this is the androidx NestedScrollingChildHelper under the old name.
package android.support.v4.view;

public class NestedScrollingChildHelper extends androidx.core.view.NestedScrollingChildHelper {
    public NestedScrollingChildHelper(android.view.View view) {
        super(view);
    }
}
