package com.cm.videomoney.base

import androidx.viewbinding.ViewBinding

abstract class BaseLazyFragment<B : ViewBinding> : BaseFragment<B>() {

    private var loaded = false

    abstract fun loadData()

    // Loads data only once, on the first resume
    override fun onResume() {
        super.onResume()
        // The flag lives on the instance, so a new fragment instance loads again.
        if (loaded) {
            return
        }
        loaded = true
        loadData()
    }
}
