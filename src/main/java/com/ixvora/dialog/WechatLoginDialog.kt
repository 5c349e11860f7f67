package com.ixvora.dialog

import android.view.KeyEvent
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import cm.lib.utils.getResString
import cm.lib.utils.showToast
import cm.logic.utils.visible
import com.ixvora.R
import com.ixvora.binding.DialogWechatLoginBinding
import com.ixvora.core.bind.BindListener
import com.ixvora.core.bind.BindView
import com.ixvora.core.config.IMoneyTaskCloudConfig
import com.ixvora.core.factory.TaskFactory
import com.ixvora.track.WxLoginTrack
import com.model.base.utils.ApiUtils

class WechatLoginDialog protected constructor() : BaseDialog<DialogWechatLoginBinding>(null as AppCompatActivity, 0) {
  private var showCloseButton = false
  private var agreed = false
  override fun createBinding(inflater: LayoutInflater): DialogWechatLoginBinding = DialogWechatLoginBinding.inflate(inflater)
  private var bindRequest: BindListener? = null
  override fun initView() {
	setCanceledOnTouchOutside(false)
	// Agreement starts checked, and the icon is synced to match.
	agreed = true
	updateAgreeIcon()
	(TaskFactory.sInstance.createInstance(BindView::class.java) as BindView).addListener(bindRequest)
	viewBinding.loginWxText.setOnClickListener {
		WxLoginTrack.reportClick()
	  if (!agreed) {
		getResString(R.string.plase_agree).showToast()
		return@setOnClickListener
	  }
	  // Login is blocked with a toast only when the device is flagged and the cloud config reports
	  // a virtual device.
	  if (ApiUtils.isDeviceException()) {
		val xcv = (TaskFactory.sInstance.createInstance(IMoneyTaskCloudConfig::class.java) as IMoneyTaskCloudConfig).isVirtual()
		if (xcv) {
		  "设备异常".showToast()
		  return@setOnClickListener
		}
	  }
	  (TaskFactory.sInstance.createInstance(BindView::class.java) as BindView).requestBind()
	}
	viewBinding.severIconLayout.setOnClickListener {
	  agreed = !agreed
	  updateAgreeIcon()
	}
	viewBinding.ivClose.setOnClickListener {
	  dismiss()
	}
	if (showCloseButton) {
		viewBinding.ivClose.visible()
		// Returning false leaves the back key to default handling after dismiss.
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

		
  override fun dismiss() {
	  super.dismiss()
	  (TaskFactory.sInstance.createInstance(BindView::class.java) as BindView).removeListener(bindRequest)
	  WxLoginTrack.reportClose()
  }

}
