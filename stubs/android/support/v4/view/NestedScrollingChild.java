// Stand-in for the support library's NestedScrollingChild: SmartRefreshLayout 2.x, as served, is built against the
// support library, which is not served; this is the androidx NestedScrollingChild under the old name.
package android.support.v4.view;

public interface NestedScrollingChild extends androidx.core.view.NestedScrollingChild {
}
