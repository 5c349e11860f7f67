/*
 * Gives fragments a view binding: onCreateView inflates it through the subclass and returns its
 * root as the fragment view, and onViewCreated then calls initViews. Because of that order,
 * viewBinding is already set when initViews runs.
 */
package com.cm.videomoney.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import com.model.base.view.StateView

abstract class BaseFragment<B : ViewBinding> : Fragment() {
    protected lateinit var viewBinding: B

    private val stateView: com.model.base.view.StateView by lazy {
        StateView(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Assigned on every view creation, so a recreated view gets a fresh binding.
        viewBinding = inflateBinding(inflater)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    abstract fun inflateBinding(inflater: LayoutInflater): B
    abstract fun initViews()
}
