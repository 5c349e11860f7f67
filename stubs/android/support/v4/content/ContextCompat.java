// Stand-in for the support library's ContextCompat: SmartRefreshLayout 2.x, as served, is built against the
// support library, which is not served; this is the androidx ContextCompat under the old name.
package android.support.v4.content;

public class ContextCompat extends androidx.core.content.ContextCompat {
}
