/*
 * Resolves AdRefreshContainerView attributes from the theme's native_banner_style attribute, or
 * from NativeBannerStyle when the theme doesn't set it.
 */
package cm.tt.cmmediationchina.core.theme;

import android.content.Context;
import android.content.res.TypedArray;

import cm.tt.cmmediationchina.R;

public class NativeBannerTheme extends CMAdTheme {
    public NativeBannerTheme(Context context) {
        super(context);
    }

    @Override
    protected void applyTheme(Context parent) {
        TypedArray typedArray = parent.obtainStyledAttributes(null, R.styleable.AdRefreshContainerView, R.attr.native_banner_style, R.style.NativeBannerStyle);
        // The TypedArray must not be touched after recycle.
        typedArray.recycle();
    }
}
