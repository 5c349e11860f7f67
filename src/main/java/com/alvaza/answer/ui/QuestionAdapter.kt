/*
 * Shows question text options in a RecyclerView from its own string list, which setItems replaces
 * in full. Each bind resets an item's look and hands taps to the onItemClick callback, together
 * with the adapter, the item binding and the item's position.
 */
package com.alvaza.answer.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.alvaza.answer.R
import com.alvaza.answer.databinding.ItemQuestionContenBinding
import com.model.base.utils.FontHelper

/**
 * The callback receives the item binding so that it can change that item's views when it is
 * tapped.
 */
class QuestionAdapter(val onItemClick: (QuestionAdapter, ItemQuestionContenBinding, Int) -> Unit) :
    DiffListAdapter<QuestionAdapter.QuestionViewHolder, String>() {

    /**
     * Only this list drives binding and counting; the base class's list and ListAdapter's list are
     * not used.
     */
    private val contents = mutableListOf<String>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionViewHolder {
        return QuestionViewHolder(
            ItemQuestionContenBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: QuestionViewHolder, position: Int) {
        holder.bindContent(contents[position], position)
    }

    /**
     * The input is copied, so later changes to mList do not affect the adapter until setItems is
     * called again, and every row is then rebound.
     */
    fun setItems(mList: List<String>) {
        contents.clear()
        contents.addAll(mList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return contents.size
    }

    inner class QuestionViewHolder(viewBinding: ItemQuestionContenBinding) :
        BindingViewHolder<ItemQuestionContenBinding>(viewBinding) {
        /**
         * A reused holder keeps whatever an earlier bind or tap callback set on its views, so the
         * hint, background and colour are reset before the new text is shown.
         */
        fun bindContent(content: String, position: Int) { // 恢复默认状态
            binding.ivHint.visibility = View.INVISIBLE
            binding.container.setBackgroundResource(R.drawable.bg_question_contetn_gray)
            binding.tvQuestionTitle.setTextColor(
                ContextCompat.getColor(
                    binding.tvQuestionTitle.context,
                    R.color.black33
                )
            )
            binding.tvQuestionTitle.text = content
            binding.container.setOnClickListener {
                // The position is captured at bind time; setItems rebinds every row, so the
                // captured value matches the new list.
                onItemClick(this@QuestionAdapter, binding, position)
            }
            FontHelper.setTextSizeRes(binding.tvQuestionTitle, R.dimen.text_size_17dp)
        }
    }
}
