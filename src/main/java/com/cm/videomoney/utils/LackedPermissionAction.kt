/*
 * Runs as a callback that checks the lacked permissions held in the Ref at call time, so it always
 * reads the list that is current when invoke runs. If PermissionPolicy reports any of them as
 * permanently denied, it opens this app's system details settings. Otherwise it requests the
 * DialogTextFactory.permissions set and passes that set to block once it is granted.
 */
package com.cm.videomoney.utils

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import cm.lib.utils.PermissionPolicy
import com.cm.videomoney.DialogTextFactory
import kotlin.jvm.internal.Ref

internal class LackedPermissionAction(
    private val activity: AppCompatActivity,
    private val lackedPermissions: Ref.ObjectRef<List<String>>,
    private val block: (List<String>) -> Unit
) : () -> Unit {
    override fun invoke() {
        // When noPermanentlyDenied is false, no runtime request is made and the settings screen
        // opens instead.
        if (!PermissionPolicy.noPermanentlyDenied(
                activity,
                lackedPermissions.element
            )
        ) {
            // 已经申请过并且被永久拒绝了
            activity.startActivity(Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                // The package: URI picks this app's own details page.
                data = Uri.parse("package:" + activity.packageName)
            })
        } else {
            val permissions = DialogTextFactory.permissions
            // Requests the fixed DialogTextFactory.permissions set, not just the lacked list, and
            // block gets that same set on grant.
            PermissionPolicy.requestPermissions(
                activity,
                permissions
            ) { granted, _, _ ->
                if (granted) {
                    block(listOf(*DialogTextFactory.permissions))
                }
                PermissionPolicy.isPolicyAgreed()
            }
        }
    }
}
