/*
 * RecyclerView adapter base that keeps its own mutable item list and takes the item count from it,
 * not from a ListAdapter-submitted list. It offers a bulk replace and a bulk append, each followed
 * by its own change notification.
 */
package com.model.base.base

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

abstract class BaseAdapter<VH : RecyclerView.ViewHolder, T>(
    private val datas: MutableList<T>,
    diffCallback: DiffUtil.ItemCallback<T>
) : androidx.recyclerview.widget.ListAdapter<T, VH>(diffCallback) {
    fun getDatas() = datas

    /**
     * The no-argument form starts with an empty list and uses equals for both the same-item and
     * same-content checks.
     */
    constructor() : this(ArrayList(), object : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T & Any, newItem: T & Any): Boolean = oldItem == newItem

        override fun areContentsTheSame(oldItem: T & Any, newItem: T & Any): Boolean = oldItem == newItem
    })

    override fun getItemCount(): Int {
        return datas.size
    }

    fun replaceAll(newDatas: List<T>) {
        this.datas.clear()
        this.datas.addAll(newDatas)
        this.notifyDataSetChanged()
    }

    /**
     * Null input leaves the list unchanged and sends no notification.
     */
    fun appendAll(datas: List<T>?) {
        datas?.let {
            // This is the old size, so appending 3 items to 5 reports 3 insertions starting at
            // position 5.
            val start = getDatas().size
            getDatas().addAll(datas)
            notifyItemRangeInserted(start, datas.size)
        }
    }
}
