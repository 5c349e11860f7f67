// Stand-in for the support library's FragmentActivity: SmartRefreshLayout 2.x, as served, is built
// against the support library, which is not served. Its classic header only checks whether its
// context is one; the app's activities are androidx ones, so none is.
package android.support.v4.app;

public class FragmentActivity extends androidx.fragment.app.FragmentActivity {
}
