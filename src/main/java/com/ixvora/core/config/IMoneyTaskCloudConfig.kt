package com.ixvora.core.config

import cm.lib.core.`in`.CoreObject
import cm.lib.core.`in`.InterfaceMark

/**
 * Money settings of the cloud config, filled from its "config" object; one shared instance.
 */
interface IMoneyTaskCloudConfig : InterfaceMark, CoreObject {
    /** Cash-out id the server expects as cash_out. */
    val cashOut: Int

    /** Plan id sent as plan_id with task awards. */
    val cash: Int

    /** Whether a device flagged as abnormal is refused WeChat login. */
    fun isVirtual(): Boolean
}
