/*
 * Acts as one shared factory registry. The companion object creates a single AppCore eagerly, and
 * its init block fills the inherited interface map, pairing six interfaces with one implementation
 * class each. getInstance and getCoreInstance both return that same object, and getApplication
 * reads the application field, which must be assigned first.
 */
package com.cm.videomoney.core

import android.app.Application

import cm.lib.core.impl.FactoryBase
import cm.lib.core.`in`.FactoryProvider

import com.cm.videomoney.core.account.AccountApi
import com.cm.videomoney.core.account.SessionTimer
import com.cm.videomoney.core.page.PageInfo
import com.cm.videomoney.core.page.PageInfoHolder
import com.cm.videomoney.core.config.AdConfig
import com.cm.videomoney.core.config.ConfigSource
import com.cm.videomoney.core.fragment.FragmentTabState
import com.cm.videomoney.core.fragment.TabSwitchListener
import com.cm.videomoney.core.setting.PersonalizedSetting
import com.cm.videomoney.core.setting.PersonalizedSettingPresenter
import com.cm.videomoney.core.sound.SoundPlayer
import com.cm.videomoney.core.sound.SoundPlayerImpl

class AppCore : FactoryBase() {

    lateinit var application: Application

    companion object {
        private val instance: AppCore = AppCore()
        fun getInstance() = instance

        fun getCoreInstance(): AppCore {
            return getInstance()
        }

        /**
         * Throws UninitializedPropertyAccessException if it is called before application is
         * assigned, because the field is lateinit.
         */
        fun getApplication(): Application {
            return getInstance().application;
        }

    }

    init {
        // The map has to exist before the registerFactory calls below, since each of them puts an
        // entry into it.
        mCMFactoryInterfaceMap = HashMap()
        registerFactory(ConfigSource::class.java, AdConfig::class.java)
        registerFactory(PersonalizedSetting::class.java, PersonalizedSettingPresenter::class.java)
        registerFactory(AccountApi::class.java, SessionTimer::class.java)
        registerFactory(PageInfoHolder::class.java, PageInfo::class.java)
        registerFactory(TabSwitchListener::class.java, FragmentTabState::class.java)
        registerFactory(SoundPlayer::class.java, SoundPlayerImpl::class.java)

    }

    // Maps an interface to its implementation classes, with an empty instance slot per class
    private fun <T: FactoryProvider> registerFactory(type:Class<T>, vararg list: Class<out T>) {
        // Copies the vararg classes and pairs them with a slot array of the same length filled
        // with nulls, so one class gets one null slot.
        val list = list.copyOf()
        val registry = FactoryEntry(
            list,
            arrayOfNulls<FactoryProvider>(list.size)
        )

        // HashMap.put replaces any earlier entry for the same interface, so registering a type
        // twice keeps only the last classes.
        mCMFactoryInterfaceMap.put(type, registry)
    }
}
