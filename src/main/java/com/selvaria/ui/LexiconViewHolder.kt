/*
 * Shows a LexiconBean's word in a grid cell. A tap opens LexiconDetailActivity for that entry,
 * passing the word as the title along with the bean's id.
 */
package com.selvaria.ui

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.selvaria.bean.LexiconBean
import com.selvaria.binding.LexiconAdapterItemBinding

class LexiconViewHolder(private val binding: LexiconAdapterItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(data: LexiconBean) {
        binding.author.text = data.word
        binding.root.setOnClickListener {
            val context = binding.root.context
            val name = data.word
            // A tap does nothing when the word is null.
            if (context != null && name != null) {
                LexiconDetailActivity.start(context as Activity, name, data.id)
            }
        }
    }
}
