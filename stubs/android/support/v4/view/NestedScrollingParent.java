// Stand-in for the support library's NestedScrollingParent: SmartRefreshLayout 2.x, as served, is built against the
// support library, which is not served; this is the androidx NestedScrollingParent under the old name.
package android.support.v4.view;

public interface NestedScrollingParent extends androidx.core.view.NestedScrollingParent {
}
