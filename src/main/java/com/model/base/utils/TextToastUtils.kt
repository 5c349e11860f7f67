/*
 * Shows a centered toast with a custom view. show inflates the text layout, sets the text and
 * picks a size. createToast then sets gravity, view and duration, and ToastShower displays the
 * result.
 */
package com.model.base.utils

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import cm.logic.utils.ScreenUtils
import com.model.base.R
import com.toast.hook.core.ToastShower

object TextToastUtils {
    fun show(context: Context, text: CharSequence, duration: Int = Toast.LENGTH_SHORT) {
        val toastView = View.inflate(context, R.layout.layout_text_toast, null)
        // The layout_text_toast layout must contain tv_content, otherwise the !! throws.
        val tvContent = toastView.findViewById<TextView>(R.id.tv_content)!!

        tvContent.text = text
        // 判断字体长度--调整字体大小来适配
        if (text.contains("再赚")) {
            if (text.length > 10) {
                tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.dip2px(context, 32f))
            } else {
                tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.dip2px(context, 37f))
            }
        } else {
            tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.dip2px(context, 37f))
        }
        val toast = createToast(context, toastView, duration)
        ToastShower.show(toast)
    }

    fun createToast(context: Context, view: View, duration: Int): Toast {
        val toast = Toast(context)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.view = view
        toast.duration = duration

        return toast
    }
}
