/*
 * Base activity that builds the subclass's view binding in onCreate, makes its root the content
 * view, then calls initView. It subscribes to the font-size-change event and also calls
 * onFontSizeChanged once directly, so subclasses adjust sizes both at startup and on later
 * changes.
 */
package com.model.base.base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import cm.lib.activity.BaseActivity as BaseLibActivity
import cm.lib.utils.EventBus
import com.model.base.view.StateView

abstract class BaseActivity<B : ViewBinding> : BaseLibActivity() {
    protected lateinit var viewBinding: B
    protected val binding: B get() = viewBinding
    private val stateView: StateView by lazy { StateView(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before binding is read, since reading a lateinit property before it is
        // assigned throws.
        viewBinding = createBinding(layoutInflater)
        setContentView(viewBinding.root)
        initView()
        EventBus.register(this, "event_change_font_size") {
            onFontSizeChanged()
        }
        onFontSizeChanged()
    }

    abstract fun createBinding(inflater: LayoutInflater): B

    open fun initView() {

    }

    open fun onFontSizeChanged() {

    }
}
