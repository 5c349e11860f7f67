/*
 * Lists withdraw records with amount, date and a status label, and passes the tapped record to
 * itemAction. The status tip is shown only for failed withdrawals. The adapter keeps its own list
 * instead of the base adapter's data: setItems replaces it, addItems appends to it, and either one
 * refreshes the whole list.
 */
package com.ixvora.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import cm.lib.utils.hide
import cm.lib.utils.show
import com.ixvora.R
import com.ixvora.bean.WithdrawRecordBean
import com.ixvora.binding.ItemWithdrawRecordListBinding
import com.model.base.base.BaseAdapter
import com.model.base.base.BaseViewHolder

class WithdrawRecordAdapter(
    val itemAction: (mData: WithdrawRecordBean) -> Unit
) : BaseAdapter<WithdrawRecordAdapter.WithdrawRecordViewHolder, WithdrawRecordBean>() {

    /**
     * Backing list for getItemCount and binding. Only setItems and addItems change it.
     */
    private val items = mutableListOf<WithdrawRecordBean>()
    /**
     * Clears first and then delegates to addItems, so a replace triggers a single
     * notifyDataSetChanged.
     */
    fun setItems(mListData: List<WithdrawRecordBean>) {
        items.clear()
        addItems(mListData)
    }

    fun addItems(mListData: List<WithdrawRecordBean>) {
        items.addAll(mListData)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WithdrawRecordViewHolder {
        return WithdrawRecordViewHolder(
            ItemWithdrawRecordListBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: WithdrawRecordViewHolder, position: Int) {
        // Binds nothing while the list is empty.
        items.apply {
            if (size > 0)
                holder.bind(get(position), position)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class WithdrawRecordViewHolder(private val binding: ItemWithdrawRecordListBinding) :
        BaseViewHolder(binding.root) {


        fun bind(mData: WithdrawRecordBean, position: Int) {

            binding.titleText.text = "${mData?.money}元"
            binding.title.text = mData.create_date
            binding.withdrawCountText.text = mData.status_tip
            // Maps the status codes -1, 0, 1 and 2 to labels. Any other code gets the same "审核中"
            // label as 0.
            binding.withdrawCountFlagText.text = when {
                mData.status == -1 -> {
                    "审核失败"
                }
                mData.status == 0 -> {
                    "审核中"
                }
                mData.status == 1 -> {
                    "提现成功"
                }
                mData.status == 2 -> {
                    "提现失败"
                }
                else -> {
                    "审核中"
                }
            }

            // Only status 2 shows status_tip, in red with the red flag background. Other statuses
            // hide the tip, give it green text and use the default flag background.
            if (mData.status == 2) {
                binding.withdrawCountText.show()
                binding.withdrawCountText.setTextColor(Color.parseColor("#E73727"))
                binding.withdrawCountFlagText.setBackgroundResource(R.drawable.bg_withdraw_record_flag_red_bg)
            } else {
                binding.withdrawCountText.hide()
                binding.withdrawCountText.setTextColor(Color.parseColor("#37A205"))
                binding.withdrawCountFlagText.setBackgroundResource(R.drawable.bg_withdraw_record_flag_bg)
            }


            // The listener captures this bind's record, so rebinding the holder replaces it with
            // the new item.
            binding.itemLayout.setOnClickListener {
                itemAction(mData)
            }
        }
    }


}
