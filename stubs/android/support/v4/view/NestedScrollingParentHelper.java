// Stand-in for the support library's NestedScrollingParentHelper: SmartRefreshLayout 2.x, as served, is built against the
// support library, which is not served; this is the androidx NestedScrollingParentHelper under the old name.
package android.support.v4.view;

public class NestedScrollingParentHelper extends androidx.core.view.NestedScrollingParentHelper {
    public NestedScrollingParentHelper(android.view.ViewGroup viewGroup) {
        super(viewGroup);
    }
}
