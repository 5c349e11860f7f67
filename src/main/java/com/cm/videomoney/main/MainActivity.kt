/*
 * Hosts the main screen, a non-swipeable ViewPager of tab fragments under a tab bar, sized and
 * filled by the TabProvider from TabManager. initViews logs the page view, makes the status bar
 * transparent, wires the pager, adapter, tab bar, event bus and config listeners, and then
 * requests an ad. Tab taps and "event_change_tab" events both go through switchTab, which moves
 * the pager. The pager listener then stores the tab name for stats and forwards the TabType to
 * TabSwitchListener. Leaving requires two back presses within two seconds.
 */
package com.cm.videomoney.main

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.cm.videomoney.R
import com.cm.videomoney.databinding.ActivityMainBinding
import com.cm.videomoney.base.BaseActivity
import com.cm.videomoney.core.AppCore
import com.cm.videomoney.core.fragment.TabSwitchListener
import com.cm.videomoney.stats.AppActivityStats
import com.cm.videomoney.stats.MainPageStats
import com.cm.videomoney.utils.AppHelper
import com.cm.videomoney.utils.showToast
import com.cm.videomoney.utils.hide
import com.cm.videomoney.utils.show
import com.cm.videomoney.view.TabManager
import com.cm.videomoney.view.TabProvider
import com.ixvora.bean.MainConfigBean
import com.ixvora.core.CoreManager
import com.ixvora.core.config.ConfigListener
import com.ixvora.core.config.ConfigView
import com.ixvora.core.task.TaskPresenter
import com.ixvora.core.task.TaskView
import com.model.base.bean.ChangeTabBean
import com.model.base.utils.getMediationMgr
import cm.lib.utils.EventBus
import cm.lib.utils.LogUtils

class MainActivity : BaseActivity<ActivityMainBinding>() {

    private var lastBackPressedTime = 0L
    private val tabProvider: TabProvider = TabManager.createProvider()

    override fun inflateBinding(inflater: LayoutInflater): ActivityMainBinding {
        return ActivityMainBinding.inflate(inflater)
    }

    fun getTabProvider(): TabProvider = tabProvider

    override fun initViews() {
        MainPageStats.showMain()
        AppHelper.makeStatusBarTransparent(this)
        setupViewPager()
        requestMainAd()
    }

    private fun requestMainAd() {
        getMediationMgr().requestAdAsync("page_ad_task", "main_create")
    }

    private fun setupViewPager() {
        viewBinding.viewPager.setNoScroll(true)
        // Keeps every tab page attached once it is created, instead of destroying pages that are
        // off screen.
        viewBinding.viewPager.offscreenPageLimit = tabProvider.count()
        val tabCount = tabProvider.count()
        // Starts with one empty slot per tab, and TabPagerAdapter fills each slot the first time
        // that page is requested.
        val fragments = arrayOfNulls<Fragment>(tabCount).let { fragments ->
            for (i in fragments.indices) {
                fragments[i] = null
            }
            fragments
        }
        viewBinding.viewPager.adapter = TabPagerAdapter(tabCount, fragments, this, supportFragmentManager)
        viewBinding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                AppActivityStats.lastFrom = getTabProvider().getTabType(position).name
                // Resolves TabSwitchListener through AppCore on every page change and hands it the
                // tab type now shown.
                AppCore.getInstance().createInstance(TabSwitchListener::class.java).setTab(getTabProvider().getTabType(position))
            }
        })
        val tabLayout = viewBinding.tabLayout
        // A single tab needs no tab bar, so a count of 1 hides it and a count of 3 shows it.
        if (getTabProvider().count() == 1) {
            tabLayout.hide()
        } else {
            tabLayout.show()
        }
        tabLayout.bindViewPager(viewBinding.viewPager)
        tabLayout.attachTabs(0)
        tabLayout.setOnTabSelectListener { previous, index ->
            switchTab(ChangeTabBean(TabManager.tabTypes[index], "tab"), true)
        }
        registerTabEvent()
        setupTaskConfig()
        refreshTasks()
        // ViewPager does not call onPageSelected for the page shown at start, so lastFrom is
        // seeded here with the initial tab.
        AppActivityStats.lastFrom = tabProvider.getTabType(viewBinding.viewPager.currentItem).name
    }

    // 注册配置与任务监听
    private fun setupTaskConfig() {
        CoreManager.instance.createInstance(ConfigView::class.java).addListener(this, object : ConfigListener() {
            override fun onConfigLoaded(bean: MainConfigBean?) {
                bean?.run {
                    // The config's task_award value is converted to an int and used as a tab
                    // position.
                    scrollToTab(task_award.toInt())
                }
            }
        })
        CoreManager.instance.createInstance(TaskPresenter::class.java).addListener(this, object : TaskView {
        })
    }

    override fun onBackPressed() {
        // lastBackPressedTime starts at 0, so the first press always just records the time and
        // shows the exit tip. For example, presses at t=0 and t=1500 ms exit, while presses at t=0
        // and t=2500 ms only show the tip again.
        if (System.currentTimeMillis() - lastBackPressedTime > 2000) {
            lastBackPressedTime = System.currentTimeMillis()
            getString(R.string.exit_app_tip).showToast()
        } else {
            LogUtils.log("returen", "click", null)
            AppActivityStats.reportClose(tabProvider.getTabType(viewBinding.viewPager.currentItem).name)
            super.onBackPressed()
        }
    }

    private fun registerTabEvent() {
        // Other screens request a tab change by posting a ChangeTabBean on "event_change_tab", and
        // any other payload is ignored.
        EventBus.register(this, "event_change_tab") {
            if (it is ChangeTabBean) {
                switchTab(it)
            }
        }
    }

    private fun switchTab(bean: ChangeTabBean, isClick: Boolean = false) {
        val index = TabManager.indexOfTab(bean.type)
        // -1 is treated as an unknown tab type. An index past the provider's last tab is also
        // dropped, such as index 4 when there are 3 tabs.
        if (index == -1) return
        if (index > tabProvider.count() - 1) return
        // Passing false jumps without the scroll animation. When the item actually changes, the
        // page listener then handles the stats and the TabSwitchListener call.
        viewBinding.viewPager.setCurrentItem(index, false)
    }

    private fun refreshTasks(isRefresh: Boolean = false) {
    }

    private fun scrollToTab(position: Int) {
    }
}
