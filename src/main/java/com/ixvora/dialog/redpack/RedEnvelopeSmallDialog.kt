/*
 * Shows a reward dialog with non-null texts and an optional live countdown. When the countdown
 * text holds the marker string, the part after the colon is read as milliseconds. An
 * ExecutorFactory timer then rewrites that line each second and dismisses at zero. dismiss is
 * overridden to stop the timer on every close path.
 */
package com.ixvora.dialog.redpack

import androidx.appcompat.app.AppCompatActivity
import android.graphics.Color
import android.text.SpannableString
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import cm.lib.AppFactory
import cm.lib.core.`in`.ExecutorFactory
import cm.lib.utils.getResString
import com.ixvora.R
import com.ixvora.binding.DialogRedEnvelopeSmallBinding
import com.ixvora.dialog.BaseDialog
import com.ixvora.track.TopicCashTrack
import com.ixvora.utils.formatDuration
import com.model.base.utils.SpanUtils

class RedEnvelopeSmallDialog(activity: AppCompatActivity) : BaseDialog<DialogRedEnvelopeSmallBinding>(activity, R.style.DialogTheme) {

    var title: CharSequence = ""
    private set
    var content: CharSequence = ""
    private set
    var countdownText: CharSequence = ""
    private set
    var buttonText: CharSequence = ""
    private set
    /**
     * Each instance takes its own timer from AppFactory when it is constructed.
     */
    var timer: ExecutorFactory? = AppFactory.getInstance().createInstance(ExecutorFactory::class.java)
    private set
    private var onCreateListener: (RedEnvelopeSmallDialog) -> Unit = {}
    private var actionListener: (RedEnvelopeSmallDialog) -> Unit = {}

    companion object {
        /**
         * By default the action button only dismisses; a custom buttonListener must dismiss
         * itself, because onActionClick does not.
         */
        fun showDialog(
            activity: AppCompatActivity,
            title: String? = null, content: String? = null,
            countdownText: String? = null, buttonText: String? = null,
            onCreateListener: (RedEnvelopeSmallDialog) -> Unit = {},
            buttonListener: (RedEnvelopeSmallDialog) -> Unit = { it.dismiss() },
        ) {
            RedEnvelopeSmallDialog(activity).apply {
                this.title = title.orEmpty()
                this.content = content.orEmpty()
                this.countdownText = countdownText.orEmpty()
                this.buttonText = buttonText.orEmpty()
                this.onCreateListener = onCreateListener
                this.actionListener = buttonListener
            }.show()
        }
    }

    override fun createBinding(inflater: LayoutInflater) =
        DialogRedEnvelopeSmallBinding.inflate(inflater)

    override fun initView() {
        onCreateListener.invoke(this)
        with(viewBinding) {
            titleText.text = title
            contentText1.text = content
            if (countdownText.contains("可提现时间:")) {
                // The text is split on every colon: index 0 keeps everything before the first
                // colon, and index 1 must parse as a Long or toLong throws. Example: the marker
                // followed by 5000 gives time 5000.
                val start = countdownText.split(":")[0]
                val end = countdownText.split(":")[1]
                var time = end.toLong()
                // A zero value blanks the line and starts no timer, so the dialog stays open.
                if (time == 0L) {
                    contentText2.text = ""
                } else {
                    timer?.stop()
                    // Ticks every 1000 ms starting at once. Each tick subtracts a second first, so
                    // 5000 shows 4 seconds on the first tick. At 0 the timer stops and the dialog
                    // closes.
                    timer?.start(0, 1000,) {
                        if (time <= 0) {
                            timer?.stop()
                            dismiss()
                            return@start
                        }
                        time -= 1000
                        // Remaining whole seconds are formatted, and only that substring is
                        // coloured red; countdownText is replaced each tick.
                        val timeText = (time / 1000).formatDuration()
                        countdownText = "$start:$timeText"
                        val spanText = SpannableString(countdownText)
                        SpanUtils.setForegroundColorText(spanText, timeText, Color.RED)
                        contentText2.text = spanText
                    }
                }
            } else {
                contentText2.text = countdownText
            }
            actionText.text = buttonText
            close.setOnClickListener(::onCloseClick)
            actionText.setOnClickListener(::onActionClick)
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onActionClick(view: View) {
        Log.i("xxxx", "tvAction")
        // The withdraw event fires only when the button text exactly equals that string resource.
        if (buttonText == getResString(R.string.dialog_go_withdraw)) {
            TopicCashTrack.reportCashClick()
        }
        actionListener.invoke(this)
    }

    override fun dismiss() {
        super.dismiss()
        // This also runs from the tick at zero, which has already stopped the timer.
        timer?.stop()
    }
}
