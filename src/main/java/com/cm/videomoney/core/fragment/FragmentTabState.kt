/*
 * Records the most recently selected tab through the TabSwitchListener contract, where each setTab
 * call overwrites a single nullable field.
 */
package com.cm.videomoney.core.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.model.base.tab.TabType

class FragmentTabState : TabSwitchListener {
    /**
     * Null until setTab is first called, and each later call replaces the previous value.
     */
    private var currentTab: TabType? = null

    private val lifecycleCallbacks by lazy {
        object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentResumed(
                fm: FragmentManager,
                f: Fragment
            ) {
                super.onFragmentResumed(fm, f)
            }

            override fun onFragmentPaused(
                fm: FragmentManager,
                f: Fragment
            ) {
                super.onFragmentPaused(fm, f)
            }
        }
    }

    override fun setTab(type: TabType) {
        currentTab = type
    }
}
