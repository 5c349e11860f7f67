/*
 * Wraps a ViewBinding as a RecyclerView holder built on its root view.
 */
package com.alvaza.answer.ui

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

open class BindingViewHolder<VB : ViewBinding>(val binding: VB) :
    RecyclerView.ViewHolder(binding.root) {
}
