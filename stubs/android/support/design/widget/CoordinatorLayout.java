// Stand-in for the support library's CoordinatorLayout: SmartRefreshLayout 2.x, as served, is built
// against the support library, which is not served. It only checks whether its content is one; the
// app has none, so nothing is one of these.
package android.support.design.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class CoordinatorLayout extends FrameLayout {
    public CoordinatorLayout(Context context) {
        super(context);
    }
}
