package com.model.base.bean

import com.model.base.tab.TabType

/**
 * Immutable value pairing a TabType with a from string, compared by value.
 */
data class ChangeTabBean(val type: TabType, val from: String)
