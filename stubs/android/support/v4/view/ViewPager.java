// Stand-in for the support library's ViewPager: SmartRefreshLayout 2.x, as served, is built against the
// support library, which is not served; this is the androidx ViewPager under the old name.
package android.support.v4.view;

public class ViewPager extends androidx.viewpager.widget.ViewPager {
    public ViewPager(android.content.Context context) {
        super(context);
    }
}
