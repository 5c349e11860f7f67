/*
 * Base class for dialogs whose content comes from a view binding. onCreate makes the dialog
 * non-cancelable, has the subclass inflate the binding, sets its root as content and only then
 * calls initView, so viewBinding is usable from initView onward.
 */
package com.ixvora.dialog

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import cm.lib.view.CMDialog

abstract class BaseDialog<T : ViewBinding>(private val activity: AppCompatActivity, themeId: Int) : CMDialog(activity, themeId) {
  lateinit var viewBinding: T

  abstract fun createBinding(inflater: LayoutInflater): T
  abstract fun initView()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setCancelable(false)
    setCanceledOnTouchOutside(false)
    val inflater = layoutInflater
    viewBinding = createBinding(inflater)
    setContentView(viewBinding.root)
    initView()
  }
}
