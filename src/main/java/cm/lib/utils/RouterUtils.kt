/*
 * Builds an ARouter postcard for a path, applies the caller's block, then navigates;
 * navigateForFragment returns null unless the result is a Fragment.
 */
package cm.lib.utils

import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter

fun navigate(path: String, block: Postcard.() -> Unit = {}) {
    ARouter.getInstance().build(path).apply(block).navigation()
}

fun navigateForFragment(path: String, block: Postcard.() -> Unit = {}): Fragment? {
    return ARouter.getInstance().build(path).apply(block).navigation() as? Fragment
}
