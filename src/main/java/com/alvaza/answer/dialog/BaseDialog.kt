/*
 * Abstract base for dialogs whose content comes from a ViewBinding: each subclass supplies
 * inflateBinding, and onCreate calls it and sets the result as content. Dismiss events always pass
 * through an internal listener that first runs the onDismissed hook and then any listener the
 * caller set. viewBinding exists only after onCreate has run, so subclasses should touch it only
 * once the dialog is created.
 */
package com.alvaza.answer.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import cm.lib.view.CMDialog

abstract class BaseDialog<T : ViewBinding> : CMDialog {
    private var dismissListener: DialogInterface.OnDismissListener? = null
    private val internalDismissListener = DialogInterface.OnDismissListener { di ->
        dispatchDismiss(di)
    }

    /**
     * Called once, from onCreate, with the dialog's own layoutInflater; it must return the binding
     * whose root becomes the content view.
     */
    abstract fun inflateBinding(inflater: LayoutInflater): T

    /**
     * Assigned in onCreate, so reading it before the dialog is first created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: T

    val activity: AppCompatActivity

    constructor(activity: AppCompatActivity) : super(activity) {
        this.activity = activity
        // Goes straight to the superclass setter, because this class's override only stores the
        // listener and would never install the internal one.
        super.setOnDismissListener(internalDismissListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = inflateBinding(layoutInflater)
        setContentView(viewBinding.root)
    }

    private fun dispatchDismiss(di: DialogInterface) {
        // The subclass hook runs before the caller's listener, so its cleanup finishes first.
        onDismissed()
        dismissListener?.onDismiss(di)
    }

    // The internal listener stays installed; the caller's listener is invoked from it.
    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        this.dismissListener = listener
    }

    open fun onDismissed() {

    }
}
