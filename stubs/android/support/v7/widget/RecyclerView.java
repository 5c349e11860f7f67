// Stand-in for the support library's RecyclerView: SmartRefreshLayout 2.x, as served, is built against the
// support library, which is not served; this is the androidx RecyclerView under the old name.
package android.support.v7.widget;

public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {
    public RecyclerView(android.content.Context context) {
        super(context);
    }
}
