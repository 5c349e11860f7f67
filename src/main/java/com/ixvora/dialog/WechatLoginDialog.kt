/*
 * Login dialog that starts a bind through the BindView instance from CoreManager. initView
 * registers bindListener and wires the login button, the agreement toggle and the close button. A
 * login tap needs agreement and, when isDeviceException reports true, a non-virtual device per
 * IMoneyTaskCloudConfig before runCallback is reached. A successful bind dismisses, and every
 * dismiss unregisters the listener and reports a close.
 */
package com.ixvora.dialog

import android.view.KeyEvent
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import cm.lib.utils.getResString
import cm.lib.utils.showToast
import cm.lib.utils.show
import com.ixvora.R
import com.ixvora.binding.DialogWechatLoginBinding
import com.ixvora.core.bind.BindListener
import com.ixvora.core.bind.BindView
import com.ixvora.core.config.IMoneyTaskCloudConfig
import com.ixvora.core.CoreManager
import com.ixvora.track.WxLoginTrack
import com.model.base.utils.*

class WechatLoginDialog(activity: AppCompatActivity) : BaseDialog<DialogWechatLoginBinding>(activity, R.style.DialogTheme) {
  private var showCloseButton = false
  private var agreed = false
  override fun createBinding(inflater: LayoutInflater): DialogWechatLoginBinding = DialogWechatLoginBinding.inflate(inflater)
  // Only a bind success has an effect, and it closes the dialog; failures and unbinds are ignored,
  // leaving the dialog open for another try.
  private var bindListener: BindListener? = object : BindListener {
	override fun onBindSuccess(type: Int) = dismiss()
	override fun onBindFailure(type: Int) {}
	override fun onUnbindSuccess(type: Int) {}
  }
  override fun initView() {
	setCanceledOnTouchOutside(false)
	// Agreement starts as accepted, so a first tap on the login text goes straight to the device
	// check.
	agreed = true
	updateAgreeIcon()
	(CoreManager.instance.createInstance(BindView::class.java) as BindView).addListener(bindListener)
	viewBinding.loginWxText.setOnClickListener {
		WxLoginTrack.reportClick()
	  if (!agreed) {
		getResString(R.string.plase_agree).showToast()
		return@setOnClickListener
	  }
	  // The cloud config is only asked when isDeviceException reports true; a virtual device then
	  // gets a fixed toast and no bind, while a non-virtual one proceeds.
	  if (isDeviceException()) {
		val virtualDevice = (CoreManager.instance.createInstance(IMoneyTaskCloudConfig::class.java) as IMoneyTaskCloudConfig).isVirtual()
		if (virtualDevice) {
		  "设备异常".showToast()
		  return@setOnClickListener
		}
	  }
	  (CoreManager.instance.createInstance(BindView::class.java) as BindView).runCallback()
	}
	viewBinding.severIconLayout.setOnClickListener {
	  agreed = !agreed
	  updateAgreeIcon()
	}
	viewBinding.close.setOnClickListener {
	  dismiss()
	}
	if (showCloseButton) {
		viewBinding.close.show()
		// Returning false after dismissing lets the back key's default handling still run.
		setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismiss()
            }
			return@setOnKeyListener false
		}
	}
  }


  private fun updateAgreeIcon() {
	if (agreed) {
		viewBinding.severIcon.setBackgroundResource(R.drawable.but_tongyixieyi_x)
	} else {
		viewBinding.severIcon.setBackgroundResource(R.drawable.but_tongyixieyi_w)
	}
  }

		
  // Every path that closes the dialog passes here, including a bind success, so the listener is
  // removed and a close is reported each time.
  override fun dismiss() {
	  super.dismiss()
	  (CoreManager.instance.createInstance(BindView::class.java) as BindView).removeListener(bindListener)
	  WxLoginTrack.reportClose()
  }

}
