/*
 * Process-wide settings, empty until AppInitializer.init overwrites them with non-empty values.
 */
package com.ixvora

object AppConfig {

    //微信相关配置
    var wxAppId = ""

    //网站相关配置
    var privacyUrl = ""
    var termUrl = ""
    var helpUrl = ""

}
