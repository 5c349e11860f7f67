/*
 * Binds LexiconBean items from the base adapter's data into list cells. Each cell inflates its own
 * item binding, and the item at the cell's position goes to LexiconViewHolder for display.
 */
package com.selvaria.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.selvaria.bean.LexiconBean
import com.selvaria.binding.LexiconAdapterItemBinding
import com.model.base.base.BaseAdapter

class LexiconAdapter : BaseAdapter<LexiconViewHolder, LexiconBean>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LexiconViewHolder {
        val binding =
            LexiconAdapterItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LexiconViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LexiconViewHolder, position: Int) {
        // Guards against a position at or past itemCount; in that case the holder keeps whatever
        // it showed before.
        if (position < itemCount) {
            holder.bind(getDatas()[position])
        }
    }
}
