/*
 * Base theme whose constructor calls applyTheme before subclass fields are initialised.
 */
package cm.tt.cmmediationchina.core.theme;

import android.content.Context;

public abstract class CMAdTheme {
    public CMAdTheme(Context parent) {
        applyTheme(parent);
    }

    protected abstract void applyTheme(Context parent);
}
