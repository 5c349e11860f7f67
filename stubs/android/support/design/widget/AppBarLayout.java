// Stand-in for the design library's AppBarLayout: SmartRefreshLayout 2.x, as served, is built against
// the support library, which is not served. It only looks for an AppBarLayout inside a
// CoordinatorLayout to follow its offset; the app has neither, so nothing is one of these.
package android.support.design.widget;

import android.content.Context;
import android.widget.LinearLayout;

public class AppBarLayout extends LinearLayout {
    public AppBarLayout(Context context) {
        super(context);
    }

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }
}
