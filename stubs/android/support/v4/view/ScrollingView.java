// Stand-in for the support library's ScrollingView: SmartRefreshLayout 2.x, as served, is built against the
// support library, which is not served; this is the androidx ScrollingView under the old name.
package android.support.v4.view;

public interface ScrollingView extends androidx.core.view.ScrollingView {
}
