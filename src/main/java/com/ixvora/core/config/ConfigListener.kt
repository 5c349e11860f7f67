/*
 * Config-load callback whose default does nothing; the config arrives null when fetching fails.
 */
package com.ixvora.core.config

import com.ixvora.bean.MainConfigBean

open class ConfigListener {
    open fun onConfigLoaded(config: MainConfigBean?) {}
}
