/*
 * Base list adapter that counts items from its own list instead of the list ListAdapter manages.
 */
package com.alvaza.answer.ui

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

abstract class DiffListAdapter<VH : RecyclerView.ViewHolder, T : Any>(
    datas: List<T>,
    diffCallback: DiffUtil.ItemCallback<T>
) : ListAdapter<T, VH>(diffCallback) {

    /**
     * The no-argument form starts with an empty list, and its callback never matches any item or
     * content.
     */
    constructor() : this(arrayListOf(), object : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
            return false
        }
        override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
            return false
        }
    }) {}
    private var items: List<T> = datas
    /**
     * Subclasses such as QuestionAdapter override this to count their own list.
     */
    override fun getItemCount(): Int {
        return items.size
    }
}
