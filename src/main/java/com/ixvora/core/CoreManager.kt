/*
 * Sets up a factory registry. Construction fills mCMFactoryInterfaceMap with one entry per
 * interface, holding its implementation classes and an equal-length array of empty instance slots.
 * Callers such as BindPresenter then get objects from the shared instance through createInstance.
 * The companion object creates a single CoreManager, and both accessors return it.
 */
package com.ixvora.core

import android.app.Application
import cm.lib.core.impl.FactoryBase
import cm.lib.core.`in`.FactoryProvider
import com.ixvora.core.bind.BindPresenter
import com.ixvora.core.bind.BindView
import com.ixvora.core.config.ConfigView
import com.ixvora.core.config.IMoneyTaskCloudConfig
import com.ixvora.core.config.MoneyConfigPresenter
import com.ixvora.core.config.MoneyTaskCloudConfig
import com.ixvora.core.money.WithdrawListPresenter
import com.ixvora.core.money.WithdrawPresenterImpl
import com.ixvora.core.rewardad.RewardAd
import com.ixvora.core.rewardad.RewardAdManager
import com.ixvora.core.task.TaskPresenter
import com.ixvora.core.task.TaskPresenterImpl
import com.ixvora.core.user.UserAccount
import com.ixvora.core.user.UserAccountImpl
import com.ixvora.core.video.VideoPresenter
import com.ixvora.core.video.VideoPresenterImpl
import com.ixvora.core.wxlogin.TaskCallback
import com.ixvora.core.wxlogin.WxLoginManager
import java.util.Arrays

class CoreManager : FactoryBase() {

    /**
     * Must be assigned before it is read, since reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var application: Application

    init {
        // The map is replaced before any registerFactory call, since each call writes into it.
        mCMFactoryInterfaceMap = hashMapOf()
        registerFactory(
            TaskPresenter::class.java,
            TaskPresenterImpl::class.java
        )
        registerFactory(
            WithdrawListPresenter::class.java,
            WithdrawPresenterImpl::class.java
        )
        registerFactory(
            BindView::class.java,
            BindPresenter::class.java
        )
        // BindPresenter requests this pairing when it builds its WeChat callback.
        registerFactory(
            TaskCallback::class.java,
            WxLoginManager::class.java
        )
        registerFactory(
            UserAccount::class.java,
            UserAccountImpl::class.java
        )
        registerFactory(
            IMoneyTaskCloudConfig::class.java,
            MoneyTaskCloudConfig::class.java
        )
        registerFactory(
            ConfigView::class.java,
            MoneyConfigPresenter::class.java
        )
        registerFactory(
            VideoPresenter::class.java,
            VideoPresenterImpl::class.java
        )
        registerFactory(
            RewardAd::class.java,
            RewardAdManager::class.java,
        )
    }

    /**
     * Maps an interface to its implementation classes, with no instances created yet.
     */
    private fun <T : FactoryProvider> registerFactory(type: Class<T>, vararg impls: Class<out T>) {
        val size = impls.size
        // Copies the vararg array so the entry holds its own array of classes.
        val classes = Arrays.copyOf(impls, size)
        // One null slot per class, matched by index: two implementations give two slots.
        val instances = arrayOfNulls<FactoryProvider>(size)
        // Registering the same interface again replaces its earlier entry.
        mCMFactoryInterfaceMap[type] = FactoryEntry(classes, instances)
    }

    companion object {
        @JvmStatic
        val instance = CoreManager()

        @JvmStatic
        val sharedInstance: CoreManager
            get() = instance
    }
}
