package com.model.base.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.model.base.binding.NetErrorBinding

/**
 * Covers a page with its loading or error view (layout_net_error); hidden while the data shows.
 */
class StateView(context: Context) : FrameLayout(context) {
    enum class State { STATE_LOADING, STATE_DATA, STATE_ERROR }

    /**
     * Attached at once, so the error layout is this FrameLayout's child from construction.
     */
    private val binding = NetErrorBinding.inflate(LayoutInflater.from(context), this, true)
    private var retry: (() -> Unit)? = null

    init {
        // Hidden until setState asks for loading or error.
        visibility = View.GONE
        // Before attach, retry is null and a tap does nothing.
        binding.tvRefresh.setOnClickListener { retry?.invoke() }
    }

    /**
     * Lays this view over root (a ViewGroup); the refresh button calls retry.
     */
    fun attach(root: View, retry: () -> Unit) {
        this.retry = retry
        (parent as? ViewGroup)?.removeView(this)
        (root as? ViewGroup)?.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    fun setState(state: State) {
        // Loading and error never show together; data hides the whole overlay.
        visibility = if (state == State.STATE_DATA) View.GONE else View.VISIBLE
        binding.llLoading.visibility = if (state == State.STATE_LOADING) View.VISIBLE else View.GONE
        binding.llError.visibility = if (state == State.STATE_ERROR) View.VISIBLE else View.GONE
    }
}
