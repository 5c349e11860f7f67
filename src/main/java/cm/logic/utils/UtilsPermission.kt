/*
 * Runs a policy-then-permission consent flow for an activity. requestPermission skips all dialogs
 * when the policy is agreed and nothing is missing. Otherwise showPermissionDialog shows the
 * policy dialog before agreement, or the permission dialog after it. The user's choice leads to a
 * refusal result, the app settings screen, or a system request through PermissionPolicy. Results
 * reach mPermissionListener first, then the caller's block.
 */
package cm.logic.utils

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.text.SpannableString
import androidx.appcompat.app.AppCompatActivity
import cm.lib.utils.MmkvStore
import cm.lib.utils.PermissionPolicy
import cm.logic.CMLogicFactory
import cm.logic.R
import cm.logic.core.config.`in`.IConfigMgr
import cm.logic.tool.PermissionDialog
import cm.logic.tool.PolicyDialog

object UtilsPermission {
    //记录是否已经有过权限申请结果
    const val VALUE_STRING_HAS_PERMISSION_RESULT = "has_permission_result_key"

    @JvmStatic
    fun hasAllPermission(permissionList: List<String>): Boolean {
        return PermissionPolicy.hasAllPermissions(CMLogicFactory.getApplication(), permissionList)
    }

    /**
     * Array overload that only spreads permissions into a list and delegates; Java callers must
     * pass every argument, because the defaults are not exposed without JvmOverloads.
     */
    @JvmStatic
    fun requestPermission(activity: AppCompatActivity,
                          policyContent: SpannableString,
                          permissionContent: SpannableString,
                          permissions: Array<String>,
                          deniedToast: String = getResString(R.string.toast_permission_tip),
                          block: (Boolean, List<String>, List<String>) -> Unit) {
        requestPermission(activity, policyContent, permissionContent, listOf(*permissions), deniedToast, block)
    }

    @JvmStatic
    fun requestPermission(activity: AppCompatActivity,
                          policyContent: SpannableString,
                          permissionContent: SpannableString,
                          permissionList: List<String>,
                          deniedToast: String = getResString(R.string.toast_permission_tip),
                          block: (Boolean, List<String>, List<String>) -> Unit) {
        // 缺失的权限
        val lackedPermissions = PermissionPolicy.getDeniedPermissions(activity, permissionList)
        // Fast path: block gets true, the full list as granted and an empty denied list, and no
        // dialog is shown.
        if (PermissionPolicy.isPolicyAgreed() && lackedPermissions.size == 0) { // 同意政策并且所有权限都获取了
            block.invoke(true, permissionList, emptyList())
            return
        }

        showPermissionDialog(activity, policyContent, permissionContent) { granted ->
            // 用户拒绝了权限
            if (!granted) {
                // On refusal the whole permissionList, not only the missing ones, is reported as
                // denied.
                ToastUtils.show(deniedToast)
                block.invoke(false, emptyList(), permissionList)
                return@showPermissionDialog
            }
            // 如果不再提示,直接拉起系统设置界面
            if (!PermissionPolicy.noPermanentlyDenied(activity, lackedPermissions)) {
                // When noPermanentlyDenied returns false for the missing permissions, the app
                // details settings screen is opened, and block is not invoked on this path.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.data = Uri.parse("package:${activity.packageName}")
                activity.startActivity(intent)
            } else {
                PermissionPolicy.requestPermissions(activity, permissionList) { isAllGranted, grantedList, deniedPermissions ->
                    if (newPermissionRule()){
                        // Under the new rule, MMKV records that a result has been received,
                        // whatever that result was.
                        MmkvStore.putBoolean(VALUE_STRING_HAS_PERMISSION_RESULT, true)
                    }
                    // The global listener runs before the caller's block, so it sees each result
                    // first.
                    mPermissionListener.invoke(isAllGranted, grantedList, deniedPermissions)
                    block.invoke(isAllGranted, grantedList, deniedPermissions)
                    // Config is loaded and requested only once the policy is agreed, after both
                    // callbacks have run.
                    if (PermissionPolicy.isPolicyAgreed()) {
                        UtilsMgr.getLogicMgr(IConfigMgr::class.java).postLoadAndRequestConfig()
                    }
                }
            }
        }

    }

    /**
     * Set to true after a dialog is shown and reset to false by either dialog button; while it is
     * true, showPermissionDialog returns without showing anything or calling block.
     */
    var isPermissionDialogShowing: Boolean = false

    /**
     * Defaults to a no-op; setPermissionListener replaces it, and only one listener is held at a
     * time.
     */
    var mPermissionListener: (isAllGranted: Boolean, requestPermissions: List<String>, deniedPermissions: List<String>) -> Unit = { _, _, _ ->

    }

    @JvmStatic
    fun setPermissionListener(listener: (isAllGranted: Boolean, requestPermissions: List<String>, deniedPermissions: List<String>) -> Unit) {
        this.mPermissionListener = listener
    }

    /**
     * 是否使用新的权限申请逻辑
     */
    fun newPermissionRule(): Boolean {
        // True when the config manager's isS_p() returns false.
        return !UtilsMgr.getLogicMgr(IConfigMgr::class.java).isS_p()
    }

    fun showPermissionDialog(activity: AppCompatActivity,
                             policyContent: SpannableString,
                             permissionContent: SpannableString,
                             block: (granted: Boolean) -> Unit) {
        // A second call while a dialog is up is dropped, and its block is never invoked.
        if (isPermissionDialogShowing) return

        if (PermissionPolicy.isPolicyAgreed()) {
            PermissionDialog(activity, permissionContent, object : PermissionDialog.IPermissionDialogCallback {
                override fun onAgree() {
                    isPermissionDialogShowing = false
                    block.invoke(true)
                }

                override fun onRefuse() {
                    isPermissionDialogShowing = false
                    block.invoke(false)
                }
            }).show(true, false)
        } else {
            PolicyDialog(activity, policyContent, object : PolicyDialog.IPolicyDialogCallback {
                override fun onAgree() {
                    isPermissionDialogShowing = false
                    block.invoke(true)
                }

                override fun onRefuse() {
                    isPermissionDialogShowing = false
                    block.invoke(false)
                }
            }).show(true, false)
        }
        isPermissionDialogShowing = true

    }
}
