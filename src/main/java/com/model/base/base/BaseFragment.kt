/*
 * Fragment base that builds the subclass's binding in onCreateView and returns its root.
 * onViewCreated then runs initView, subscribes to the font-size-change event using
 * viewLifecycleOwner, and calls onFontSizeChanged once so the new view gets the current sizes.
 */
package com.model.base.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.model.base.view.StateView
import cm.lib.utils.EventBus

abstract class BaseFragment<B : ViewBinding> : Fragment() {
    protected lateinit var viewBinding: B
    protected val binding: B get() = viewBinding

    /**
     * requireContext throws if the fragment is not attached to a context, so the first use of
     * stateView must happen while it is attached.
     */
    protected val stateView: StateView by lazy {
        StateView(requireContext())
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = createBinding(inflater)
        return viewBinding.root
    }

    abstract fun createBinding(inflater: LayoutInflater): B

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        EventBus.register(
            viewLifecycleOwner,
            "event_change_font_size"
        ) {
            onFontSizeChanged()
        }
        onFontSizeChanged()
    }

    abstract fun initView()

    open fun onFontSizeChanged() {

    }
}
