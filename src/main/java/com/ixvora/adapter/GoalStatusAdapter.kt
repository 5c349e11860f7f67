/*
 * Shows one row per goal and routes each button tap to itemAction as either answer or withdraw. A
 * row shows either a progress bar or the withdraw amount with a countdown. Rows come from the base
 * adapter's data list. Each view holder owns one timer from the executor factory: bind stops it
 * before redrawing, and onViewRecycled stops it when the row leaves. Each tick lowers surplus_time
 * on the GoalStatus object itself, so the time left carries over when the row is bound again.
 */
package com.ixvora.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import cm.lib.AppFactory
import cm.lib.core.`in`.ExecutorFactory
import cm.lib.utils.getResColor
import cm.lib.utils.getResString
import cm.lib.utils.hide
import cm.lib.utils.show
import com.ixvora.R
import com.ixvora.bean.GoalStatus
import com.ixvora.binding.ItemEverydayTixianBinding
import com.ixvora.track.RepeatCashTrack
import com.ixvora.utils.formatDuration
import com.model.base.base.BaseAdapter
import com.model.base.base.BaseViewHolder
import com.model.base.utils.*

class GoalStatusAdapter(
    val itemAction: (toAnswer: Boolean, mData: GoalStatus) -> Unit
) : BaseAdapter<GoalStatusAdapter.GoalViewHolder, GoalStatus>() {

    /**
     * The adapter's data list, filled with replaceAll.
     */
    private val goals get() = getDatas()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoalViewHolder {
        return GoalViewHolder(
            ItemEverydayTixianBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    // Binds nothing while the data list is empty.
    override fun onBindViewHolder(holder: GoalViewHolder, position: Int) {
        goals.apply {
            if (size > 0)
                holder.bind(get(position), position)
        }
    }

    override fun getItemCount(): Int {
        return goals.size
    }

    // A recycled holder's countdown ends with it, so it no longer counts down the item it showed.
    override fun onViewRecycled(holder: GoalViewHolder) {
        holder.mTimer.stop()
    }

    inner class GoalViewHolder(private val binding: ItemEverydayTixianBinding) :
        BaseViewHolder(binding.root) {

        // One timer per holder, stopped on each bind and when the holder is recycled.
        val mTimer = AppFactory.getInstance().createInstance(ExecutorFactory::class.java)

        fun bind(mData: GoalStatus, position: Int) {
            // Stops a countdown left from the item this holder showed before, so an old item never
            // keeps ticking in a reused row.
            mTimer.stop()

            binding.countText.text = "${mData.goal_num}题"
            // Status 2 with time left shows the withdraw amount and a countdown instead of
            // progress.
            if (mData.status == 2 && mData.surplus_time > 0) {
                //展示分钟选择提现
                binding.progressLayout.hide()
                binding.canTixianText.show()
                binding.canTixianText.text = "${mData.money}元可提现"
                mTimer?.stop()
                // Each tick takes 1000 off surplus_time, so it is kept in milliseconds. With 3000
                // the ticks pass 2, 1 and 0 seconds to formatDuration, and the fourth tick finds
                // 0, stops the timer and redraws the row.
                mTimer?.start(0, 1000) {
                    if (mData.surplus_time <= 0) {
                        mTimer.stop()
                        // On the redraw surplus_time is no longer positive, so the row takes the
                        // progress branch and the finished background.
                        mData.status = 2
                        notifyItemChanged(position)
                    } else {
                        mData.surplus_time -= 1000
                        binding.countDownText.text =
                            (mData.surplus_time / 1000L).formatDuration();
                        binding.countDownText.show()
                    }
                }
            } else {
                binding.countDownText.hide()
                binding.progressLayout.show()
                binding.canTixianText.hide()
                // Builds text such as "3/10" and also passes "10" and the theme color to
                // setFormattedText.
                binding.perTitleText.setFormattedText(
                    "${mData.currentCount}/${mData.goal_num}",
                    "${mData.goal_num}",
                    getResColor(R.color.theme_text_color)

                )
                binding.progressBar.max = mData.goal_num
                binding.progressBar.progress = mData.currentCount
            }

            // These defaults also cover any status other than 0, 1 or 2.
            var pic: Int = R.drawable.bg_task_not_get
            var btnTitle = getResString(R.string.task_no_finish)

            if (mData.status == 0) {//未完成
                pic = R.drawable.bg_task_not_get
                btnTitle = getResString(R.string.task_no_finish)
            } else if (mData.status == 1) {//已完成
                pic = R.drawable.bg_task_can_get
                btnTitle = getResString(R.string.withdraw)
            } else if (mData.status == 2) {//已提现
                // Both status 2 branches show the withdraw title and differ only in background:
                // finished once the time is used up, otherwise can-get.
                if (mData.surplus_time <= 0) {
                    pic = R.drawable.bg_task_finished
                    btnTitle = getResString(R.string.withdraw)
                } else {
                    pic = R.drawable.bg_task_can_get
                    btnTitle = getResString(R.string.withdraw)
                }

            }

            binding.startButton.setBackgroundResource(pic)
            binding.startButton.text = btnTitle


            binding.startButton.setOnClickListener {
                // Status 1, or status 2 with time left, withdraws with toAnswer false. Every other
                // case, including status 2 with no time left, answers with toAnswer true. The
                // click is reported to RepeatCashTrack before the callback runs.
                if (mData.status == 1 || (mData.status == 2 && mData.surplus_time > 0)) {
                    //提现
                    RepeatCashTrack.reportCashClick(mData.goal_num)
                    itemAction(false, mData)
                } else { //做题
                    RepeatCashTrack.reportAnswerClick(mData.goal_num)
                    itemAction(true, mData)
                }
            }
        }
    }


}
