/*
 * Collects feedback from two text fields. On submit it checks that the contact and description
 * fields are not empty, stopping with a toast at the first empty one. It then packs both into a
 * JSON object, writes that through LogUtils, thanks the user and leaves the screen.
 */
package com.cm.videomoney.main.setting

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import cm.lib.utils.LogUtils
import cm.lib.utils.JsonUtils
import cm.logic.utils.ToastUtils
import com.cm.videomoney.databinding.ActivitySuggestBinding
import com.cm.videomoney.base.BaseActivity
import org.json.JSONObject

class SuggestActivity : BaseActivity<ActivitySuggestBinding>() {
    override fun inflateBinding(inflater: LayoutInflater): ActivitySuggestBinding {
        return ActivitySuggestBinding.inflate(inflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding.btnSubmit.setOnClickListener {
            val connect = viewBinding.edtConnect.text
            // Contact is checked before description, so when both are empty only the contact
            // prompt appears.
            if (TextUtils.isEmpty(connect)) {
                ToastUtils.show("请填写联系方式")
                return@setOnClickListener
            }
            val connectStr = connect.toString()
            val describe = viewBinding.edtDescribe.text
            if (TextUtils.isEmpty(describe)) {
                ToastUtils.show("请填写问题描述")
                return@setOnClickListener
            }


            val jsonObject = JSONObject()
            // describe is passed as the Editable itself, while the contact text was converted to a
            // String first.
            JsonUtils.put(jsonObject, "content", describe)
            JsonUtils.put(jsonObject, "contact", connectStr)
            LogUtils.log("settting", "suggest", jsonObject)


            ToastUtils.show("我们已经收到您的反馈，感谢对我们支持")
            // Closes the screen through back handling, right after the thank-you toast.
            onBackPressed()
        }
    }
}
