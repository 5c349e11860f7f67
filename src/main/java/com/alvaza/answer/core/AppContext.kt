/*
 * Holds one process-wide AppContext, a FactoryBase that maps each service interface to the
 * implementation classes registered for it, plus the Application that callers must assign. The
 * init block builds a fresh map and registers four interface and implementation pairs.
 * registerFactory pairs each class array with an equally sized array of null instance slots.
 * getApplication reads a lateinit field, so it throws until application has been set.
 */
package com.alvaza.answer.core

import android.app.Application
import cm.lib.core.impl.FactoryBase
import cm.lib.core.`in`.FactoryProvider
import com.alvaza.answer.core.challenge.ChallengeContract
import com.alvaza.answer.core.challenge.ChallengePresenter
import com.alvaza.answer.core.ranking.IntegralRankingController
import com.alvaza.answer.core.ranking.IntegralRankingPresenter
import com.alvaza.answer.core.ranking.PhysicalPowerController
import com.alvaza.answer.core.ranking.PhysicalPowerPresenter
import com.alvaza.answer.core.rewardad.RewardAdManager
import com.alvaza.answer.core.rewardad.RewardAdManagerImpl

class AppContext: FactoryBase() {
    lateinit var application: Application

    init {
        // Assigned before any registerFactory call, since each registration writes into this map.
        mCMFactoryInterfaceMap = HashMap()
        registerFactory(
            PhysicalPowerController::class.java,
            PhysicalPowerPresenter::class.java
        )

        registerFactory(
            ChallengeContract::class.java,
            ChallengePresenter::class.java
        )
        registerFactory(RewardAdManager::class.java, RewardAdManagerImpl::class.java)
        registerFactory(
            IntegralRankingController::class.java,
            IntegralRankingPresenter::class.java,
        )
    }

    private fun <T: FactoryProvider> registerFactory(factoryInterface: Class<T>, vararg containerClass: Class<out T>) {
        val classes = arrayOf(*containerClass)
        // one empty instance slot per implementation class
        val instances = arrayOfNulls<FactoryProvider>(containerClass.size)
        // Registering the same interface twice replaces the earlier entry, because HashMap.put
        // overwrites by key.
        mCMFactoryInterfaceMap.put(factoryInterface, FactoryEntry(classes, instances))
    }

    companion object {
        private val instance = AppContext()

        fun getInstance() = instance
        fun getShared() = getInstance()
        fun getApplication() = getInstance().application
    }
}
