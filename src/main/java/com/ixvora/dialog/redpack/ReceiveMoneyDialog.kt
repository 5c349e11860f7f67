/*
 * Shows a reward dialog for one task, combining the task's title and max_reward with
 * TaskPresenter's cashout progress. Each of the three exits reports goal_num to ReceivePrizeTrack,
 * using 0 without a task. The reward path shows a rewarded ad and asks TaskPresenter for the award
 * only when the ad callback reports true.
 */
package com.ixvora.dialog.redpack

import android.graphics.Color
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.ixvora.R
import com.ixvora.bean.TaskListBean
import com.ixvora.binding.DialogReceiveMoneyBinding
import com.ixvora.core.CoreManager
import com.ixvora.core.config.ConfigView
import com.ixvora.core.rewardad.RewardAd
import com.ixvora.core.task.TaskPresenter
import com.ixvora.dialog.BaseDialog
import com.ixvora.track.ReceivePrizeTrack
import com.ixvora.utils.mediationMgr
import com.model.base.utils.SpanUtils
import java.text.DecimalFormat

class ReceiveMoneyDialog(activity: AppCompatActivity, taskBean: TaskListBean?) : BaseDialog<DialogReceiveMoneyBinding>(activity, R.style.DialogTheme) {

    var activity: AppCompatActivity = activity
    private set
    var taskBean: TaskListBean? = taskBean
    private set

    override fun createBinding(inflater: LayoutInflater): DialogReceiveMoneyBinding {
        return DialogReceiveMoneyBinding.inflate(inflater)
    }

    override fun initView() {
        with(viewBinding) {
            // A null task or empty title leaves contentText1 as laid out; otherwise the range from
            // index 4 to length - 1 gets the orange colour.
            val content = taskBean?.title.orEmpty()
            if (content.isNotEmpty()) {
                val spanString = SpannableString(content)
                SpanUtils.setForegroundColorRange(
                    spanString,
                    4,
                    content.length - 1,
                    Color.parseColor("#FE8C00")
                )
                contentText1.text = spanString
            }
            contentText2.text = "+" + taskBean?.max_reward + "元"
            val presenter = CoreManager.instance.createInstance(TaskPresenter::class.java)
            val current = presenter.cashoutProgress
            // Missing progress falls back to 0 for both amounts.
            val nextCashoutAmount = current?.tip_cashout_next ?: 0f
            val diffAmount = current?.tip_cashout_diff ?: 0f
            // The #.## pattern drops trailing zeros, so 2.5 prints as 2.5 and 10.0 as 10. The same
            // strings are then searched for inside the formatted sentence to colour them red.
            val df = DecimalFormat("#.##")
            val diffAmountTip = df.format(diffAmount)
            val nextCashoutAmountTip = df.format(nextCashoutAmount)
            bottomText1.text = nextCashoutAmountTip
            val spanText = SpannableString(
                activity.getString(
                    R.string.dialog_receive_bottom_content,
                    diffAmountTip,
                    nextCashoutAmountTip
                )
            )
            SpanUtils.setForegroundColorText(
                spanText,
                diffAmountTip,
                Color.RED
            )
            SpanUtils.setForegroundColorText(
                spanText,
                nextCashoutAmountTip,
                Color.RED
            )
            bottomText2.text = spanText
            // Example: diff 2 with next 10 gives 80.0, shown as "80.00%" with the bar at 80. If
            // next is 0 the division gives NaN or Infinity rather than throwing.
            val progressDestAmount = (nextCashoutAmount - diffAmount) * 1f / nextCashoutAmount * 100
            val progressValue = DecimalFormat("0.00").format(progressDestAmount)
            progressText.text = "$progressValue%"
            // toInt truncates, so 79.99 puts the bar at 79 while the text reads 79.99%; a NaN
            // result becomes 0.
            progressBar.progress = progressDestAmount.toInt()

            // init Listener
            close.setOnClickListener(::onCloseClick)
            giveUpText.setOnClickListener(::onGiveUpClick)
            actionText.setOnClickListener(::onRewardAdClick)
        }
    }


    private fun onCloseClick(view: View) {
        // goal_num falls back to 0 when taskBean is null, as in the other two handlers.
        ReceivePrizeTrack.reportClose(taskBean?.goal_num ?: 0)
        dismiss()
    }

    private fun onGiveUpClick(view: View) {
        ReceivePrizeTrack.reportGiveUp(taskBean?.goal_num ?: 0)
        dismiss()
    }

    private fun onRewardAdClick(view: View) {
        ReceivePrizeTrack.reportReceiveClick(taskBean?.goal_num ?: 0)
        mediationMgr.requestAdAsync("page_ad_task", "button_click")
        CoreManager.instance.createInstance(RewardAd::class.java)
            .showReward(activity, "page_ad_task", "button_click", "button_click") {
                // The award is claimed only on a true result, using id or 0, and the presenter is
                // fetched inside the callback.
                if (it) {
                    val presenter = CoreManager.instance.createInstance(TaskPresenter::class.java)
                    presenter.receiveAward(taskBean?.id ?: 0)
                }
            }
        // Config reload and dismissal run as soon as showReward returns, not when the ad ends, so
        // the callback can fire after the dialog is gone.
        CoreManager.instance.createInstance(ConfigView::class.java).loadConfig()
        dismiss()
    }
}
