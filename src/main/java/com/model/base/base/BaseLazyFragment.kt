package com.model.base.base

import androidx.viewbinding.ViewBinding

abstract class BaseLazyFragment<B : ViewBinding> : BaseFragment<B>() {
    /**
     * Stays true for the fragment's life, so a recreated view does not reload.
     */
    private var loaded = false
    // Loads data only once, on the first resume
    override fun onResume() {
        super.onResume()
        // Later resumes skip loading; only the first resume calls loadData.
        if (loaded) return
        loaded = true
        loadData()
    }

    abstract fun loadData()
    override fun initView() {

    }
}
