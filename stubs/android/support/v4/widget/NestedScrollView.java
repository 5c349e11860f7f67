// Stand-in for the support library's NestedScrollView: SmartRefreshLayout 2.x, as served, is built against the
// support library, which is not served; this is the androidx NestedScrollView under the old name.
package android.support.v4.widget;

public class NestedScrollView extends androidx.core.widget.NestedScrollView {
    public NestedScrollView(android.content.Context context) {
        super(context);
    }
}
