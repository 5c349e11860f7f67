/*
 * Runs a runtime-permission request for the permissions a subclass lists and turns the outcome
 * into one of three callbacks. Success calls onPermissionGet; otherwise onShowPermissionDialog
 * gets true when nothing was permanently denied and false when something was.
 */
package cm.lib.activity;

import cm.lib.utils.PermissionPolicy;

import java.util.List;

public abstract class PermissionActivity extends BaseActivity {
    /**
     * Starts true and is set true again by requestPermission; only onPermissionResult clears it.
     */
    public boolean mIsRequestingPermission = true;

    public void requestPermission() {
        mIsRequestingPermission = true;
        PermissionPolicy.requestPermissions(this, getPermissions(), (granted, permissions, results) -> {
            onPermissionResult(granted);
        });
    }

    protected abstract String[] getPermissions();

    public void onPermissionResult(boolean isOK) {
        mIsRequestingPermission = false;
        if(isOK) {
            onPermissionGet();
        } else {
            // The permission list is queried again here, so getPermissions should return the same
            // set on every call.
            List<String> deniedPermissions = PermissionPolicy.getDeniedPermissions(this, getPermissions());
            if(PermissionPolicy.noPermanentlyDenied(this, deniedPermissions)) {
                onPermissionRation(deniedPermissions);
            } else {
                onPermissionDenied(deniedPermissions);
            }
        }
    }

    public void onPermissionRation(List<String> permissions) {
        // true means a rationale fits, so the dialog asks again; false sends the user to settings.
        onShowPermissionDialog(true);
    }

    public void onPermissionDenied(List<String> permissions) {
        onShowPermissionDialog(false);
    }

    protected abstract void onPermissionGet();
    public abstract void onShowPermissionDialog(boolean rationable);
}
