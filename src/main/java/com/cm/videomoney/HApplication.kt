/*
 * Application class that wires the app's shared cores and SDKs at start-up. The companion's init
 * block sets pull-to-refresh defaults and calls PreInit when the class loads, before any instance
 * exists. onCreate registers the core factories, runs the base start-up and, in the main process
 * only, sets up routing, sounds, AppInitializer, the reflectively created model initializer and a
 * listener that logs in once the SDK initializes. loadConfig later feeds fetched config into
 * ConfigSource and the task config.
 */
package com.cm.videomoney

import android.content.Context
import cm.lib.utils.JsonUtils
import cm.lib.utils.ProcessUtils
import cm.logic.CMLogicFactory
import cm.logic.core.config.`in`.IConfigMgr
import cm.logic.core.init.`in`.IInitMgr
import cm.logic.core.init.`in`.IInitMgrListener
import cm.logic.tool.CMApplication
import cm.logic.utils.CMInitConfig
import cm.logic.utils.UtilsLogic
import com.alibaba.android.arouter.launcher.ARouter
import com.cm.videomoney.core.AppCore
import com.cm.videomoney.core.config.ConfigSource
import com.cm.videomoney.core.login.LoginManager
import com.cm.videomoney.core.sound.SoundPlayer
import com.cm.videomoney.utils.AppStateTracker
import com.ixvora.AppInitializer
import com.ixvora.core.CoreManager
import com.ixvora.core.config.IMoneyTaskCloudConfig
import com.model.base.ApplicationInitializer
import com.model.base.utils.ReflectUtils
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.startup.sdk.core.PostInit
import com.startup.sdk.core.PreInit
import com.startup.sdk.core.StartupTag

class HApplication : CMApplication() {


    /**
     * Positional arguments for the base class, so their order must match the CMInitConfig
     * constructor.
     */
    override fun getInitConfig(): CMInitConfig {
        return CMInitConfig(
            false, "api.sample.example", "YOUR_APP_SECRET",
            "OTHER", "campaign_1", "c1", false
        )
    }


    override fun requestAd() {

    }

    override fun attachBaseContext(context: Context) {
        super.attachBaseContext(context)
        // Local logging is switched off as soon as the base context is attached, ahead of
        // onCreate.
        UtilsLogic.setIsLocalLogOn(this, false)
    }


    override fun onCreate() {
        // The instance and both factory registrations come before super.onCreate(), so anything
        // the base start-up reaches already finds them.
        instance = this

        AppCore.getCoreInstance().application = this
        JsonUtils.registerFactory(AppCore.getCoreInstance())
        JsonUtils.registerFactory(CoreManager.instance)
        CoreManager.instance.application = this

        super.onCreate()
        // Routing, sounds, SDK setup and login run only in the main process, while PostInit below
        // runs in every process.
        if (ProcessUtils.isMainProcess(this)) {

            ARouter.init(CMApplication.getApplication())
            AppStateTracker.register(this)

            AppCore.getInstance().createInstance(SoundPlayer::class.java).loadSounds()
            AppInitializer.init(
                this,
                getDomain(),
                "YOUR_WECHAT_APP_ID",
                "http://web.sample.example/h5/Privacy/apsj/idiom_privacy_C1.html",
                "http://web.sample.example/h5/User/apsj/idiom_user_C1.html",
                "https://help.partner.example/h5/questions/zsdr/index.html"
            )

            // Instantiated by class name; may be absent
            modelApplication = ReflectUtils.newInstance(
                this,
                ApplicationInitializer::class.java,
                "ModelApplication"
            )
            // Null when the reflective lookup finds nothing, and the safe call then skips it.
            modelApplication?.onApplicationCreate(this)


            CMLogicFactory.getInstance().createInstance(IInitMgr::class.java)
                .addListener(object : IInitMgrListener {

                    // Fires once the SDK layer has initialized: the model initializer is told the
                    // policy was agreed, then login starts with an empty callback.
                    override fun onInitSdk() {
                        getModelApplication()?.onAgreePolicy(this@HApplication)
                        LoginManager.login {

                        }
                    }
                })


        }

        PostInit.init()
        StartupTag.setTag("")
    }

    private fun getDomain(): String {
        return "content.sample.example"
    }


    override fun loadConfig(activeConfig: Boolean) {
        // Returns without touching anything when no config is available yet.
        val config =
            CMLogicFactory.getInstance().createInstance(IConfigMgr::class.java).getConfig()
                ?: return
        val configSource =
            AppCore.getCoreInstance().createInstance(ConfigSource::class.java)
        // reset runs first so that values from an earlier config don't survive for keys absent
        // from this one.
        configSource.reset()
        configSource.parseConfig(config)

        AppInitializer.init(this, getDomain())

        // Fills the task config object from the "config" entry of the same fetched data.
        JsonUtils.deserialize(
            config,
            "config",
            CoreManager.instance.createInstance(IMoneyTaskCloudConfig::class.java)
        )

    }


    companion object {
        /**
         * lateinit: reading it through getApplicationInstance before onCreate has run throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var instance: HApplication
        private var modelApplication: ApplicationInitializer? = null

        /**
         * Runs when the class loads, so the refresh defaults and PreInit are in place before any
         * Activity or view exists.
         */
        init {
            SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
                layout.setPrimaryColorsId(R.color.white)
                ClassicsHeader(context)
            }
            SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ ->

                ClassicsFooter(context).setDrawableSize(20F)
            }
            PreInit.init()
        }


        fun getModelApplication(): ApplicationInitializer? {
            return modelApplication
        }

        fun getApplicationInstance(): HApplication {
            return instance
        }
    }
}
