/*
 * Sets up each activity from a view binding: onCreate inflates it through the subclass, shows its
 * root view, then calls initViews so subclasses can use viewBinding there.
 */
package com.cm.videomoney.base

import android.os.Bundle
import android.view.LayoutInflater

import androidx.viewbinding.ViewBinding

import cm.lib.activity.BaseActivity as BaseLibActivity

abstract class BaseActivity<B : ViewBinding> : BaseLibActivity() {

    protected lateinit var viewBinding: B


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContentView and initViews, because both read the lateinit
        // viewBinding.
        viewBinding = inflateBinding(layoutInflater)
        setContentView(viewBinding.root)
        initViews()

    }

    abstract fun inflateBinding(inflater: LayoutInflater): B

    open fun initViews() {}

}
