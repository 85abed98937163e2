package com.teltarix.icontacts.open

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import com.teltarix.icontacts.AdManager
import com.teltarix.icontacts.AdConfigHolder
import com.teltarix.icontacts.AdsBuildFlags
import com.teltarix.icontacts.AdsExecutors
import com.teltarix.icontacts.AdsInitTask
import com.teltarix.icontacts.AdsLogger
import com.teltarix.icontacts.AdsService
import com.teltarix.icontacts.AdsSettings
import com.teltarix.icontacts.AdsStartup
import com.teltarix.icontacts.BaseApplication
import com.teltarix.icontacts.ChannelUtils
import com.teltarix.icontacts.CompatUtils
import com.teltarix.icontacts.DelayedTask
import com.teltarix.icontacts.DialerPrefs
import com.teltarix.icontacts.EmptyAdsCallback
import com.teltarix.icontacts.Flags
import com.teltarix.icontacts.InitListener
import com.teltarix.icontacts.InitializationListener
import com.teltarix.icontacts.MobileAdsManager
import com.teltarix.icontacts.MultiDexHelper
import com.teltarix.icontacts.PrefStore
import com.teltarix.icontacts.R
import com.teltarix.icontacts.RequestConfiguration
import com.teltarix.icontacts.RequestConfigurationParcel
import com.teltarix.icontacts.ThemeUtils
import com.teltarix.icontacts.myservece.service.CallService
import com.facebook.ads.AudienceNetworkAds
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class Myapplication : BaseApplication() {

    companion object {

        @JvmField
        var isAdsDisabled : Boolean = false

        @JvmField
        var isAdActivityOpen: Boolean = false


        @JvmField
        var isSplashVisible: Boolean = false

        @JvmField
        var instance: Myapplication? = null


        @JvmField
        var adManager: AdManager? = null
        @JvmField
        var adConfigHolder: AdConfigHolder? = null

        @JvmStatic
        fun disableAds() {
            isAdsDisabled = true
            Log.e("hello123456789", "true Disebled Ads")

        }

        @JvmStatic
        fun postDelayedAction() {
            // Runs DelayedTask on the main thread about 500 ms after posting.
            Handler(Looper.getMainLooper()).postDelayed(DelayedTask(4), 500) // 500ms delay
        }
    }

    @JvmField
    var callService: CallService? = null



    public override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Installed before any other setup in this class.
        MultiDexHelper.install(this)
    }


    override fun onCreate() {
        super.onCreate()


        // TextUtils.isEmpty(null) is always true, so this opens the file named by the package
        // name. It is replaced at the "_preferences" step below, so only the "dark" read uses it.
        PrefStore.preferences = getSharedPreferences(if (TextUtils.isEmpty(null)) packageName else null, MODE_PRIVATE)
        val theme = PrefStore.readInt(1, "dark")

        when(theme) {
            1 -> ThemeUtils.setNightMode(1)

            2 -> ThemeUtils.setNightMode(2)
        }

        Log.d("ffsdfdsfdsf","11")
        instance = this


        // DialerPrefs is configured once per process, using the application context.
        if (DialerPrefs.instance == null) {
            DialerPrefs.instance = DialerPrefs()
        }
        val dialerPrefs = DialerPrefs.instance!!
        if (!dialerPrefs.isInitialized) {
            dialerPrefs.context = this
            val dialerPreferences = getSharedPreferences("PreferenceUtils", MODE_PRIVATE)
            dialerPrefs.preferences = dialerPreferences
            dialerPrefs.editor = dialerPreferences.edit()
            dialerPrefs.isInitialized = true
        }

        val themePreferences = getSharedPreferences("iCallU", MODE_PRIVATE)
        themePreferences.edit()
        // Unset defaults to 100 on API 29+ and 101 below, and both map to mode 1. This runs after
        // the "dark" step, so for 100–102 its setNightMode call is the last one.
        val theme2: Int? = themePreferences.getInt("systemTheme", if (Build.VERSION.SDK_INT >= 29) 100 else 101)

        when (theme2) {
            100, 101 -> ThemeUtils.setNightMode(1)

            102 -> ThemeUtils.setNightMode(2)
        }

        val prefs = getSharedPreferences("iCallU", MODE_PRIVATE)
        var editor2 = prefs.edit()
        val  screenThumb = prefs.getString("in_call_thumb", null)

        // First run only: both keys get the absolute path of default.jpg in filesDir, committed
        // synchronously.
        if( null == screenThumb) {
            val mImageFile = File(filesDir, "default.jpg")

            val mIncScreenNew = mImageFile.absolutePath
            editor2.putString("inc_screen_uri", mIncScreenNew)
            editor2.commit()

            editor2.putString("in_call_thumb", mIncScreenNew)
            editor2.commit()


        }
        val mImageFile = File(filesDir, "default.jpg")
        // Copies the bundled asset when the file is missing or not executable, in 1 KB chunks. An
        // IOException is only printed, and the stored paths still name this file.
        if (!mImageFile.exists() || !mImageFile.canExecute()) {

            try {
                val inputStream = applicationContext.assets.open("default.jpg")
                val outputStream = FileOutputStream(mImageFile)
                val buffer = ByteArray(1024)
                var read: Int

                while (inputStream.read(buffer).also { read = it } > 0) {
                    outputStream.write(buffer, 0, read)
                }

                inputStream.close()

// flushing output
                outputStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        //get the package name of this app
        var packageName = packageName

        packageName = if (!TextUtils.isEmpty(packageName)) packageName else this.packageName
        // Gives "<packageName>_preferences", which PrefStore uses from here on.
        val prefsName: String = "${packageName}" + "_preferences"
        PrefStore.preferences = this.getSharedPreferences(
            prefsName,
            MODE_PRIVATE
        )


            MultiDexHelper.install(this)


                // Notification channels exist only on API 26+. Creating an existing channel again
                // on each launch is allowed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    CompatUtils.checkNotificationSupport()
                    val channel = ChannelUtils.createChannel(
                        getString(R.string.app_name),
                        getString(R.string.app_name)
                    )
                    channel.setDescription(getString(R.string.app_name))
                    // Register the channel with the system. You can't change the importance
                    // or other notification behaviors after this.
                    val notificationManager =
                        getSystemService(NotificationManager::class.java)
                    notificationManager.createNotificationChannel(channel)
                }




         // Resource strings are copied into "ads_data" on every launch, overwriting earlier
         // values. commit blocks until written.
         var ads_data  = getSharedPreferences("ads_data", MODE_PRIVATE)
         editor2  = ads_data.edit()
        val native_banner = resources.getString(R.string.dot)
        editor2.putString("fb_native_banner_id1", native_banner)
        editor2.commit()

        val ads_data_realse  = getSharedPreferences("ads_data", MODE_PRIVATE)
        val editor_realse  = ads_data_realse.edit()
        val native_banner_realse = resources.getString(R.string.realsemode)
        editor_realse.putString("realseMode", native_banner_realse)
        editor_realse.commit()


        fun init(context: Context, listener: InitListener) {

            val mgm = MobileAdsManager.getInstance()

            synchronized(mgm.lock) {

                // A caller arriving while initialization is in progress only queues its listener.
                // Once initialized, later callers return without being queued.
                if (mgm.isInitializing) {
                    (mgm.initListeners as ArrayList<Any?>).add(listener)
                    return
                }

                if (mgm.isInitialized) {
                    mgm.getInitializationStatus()
                    return
                }

                // Set under the lock so concurrent callers see initialization as already started.
                mgm.isInitializing = true
                (mgm.initListeners as ArrayList<Any?>).add(listener)
            }


            synchronized(mgm.settingManagerLock) {
                try {
                    mgm.connect(context)
                    (mgm.settingManager as AdsService).setInitializationListener(InitializationListener(mgm))
                    (mgm.settingManager as AdsService).setAdapterCallback(EmptyAdsCallback())

                    val requestConfiguration: RequestConfiguration = mgm.requestConfiguration as RequestConfiguration
                    // The parcel is sent only when at least one tag differs from -1.
                    if (requestConfiguration.firstTag != -1 || requestConfiguration.secondTag != -1) {
                        try {
                            (mgm.settingManager as AdsService).setRequestConfiguration(RequestConfigurationParcel(requestConfiguration))
                        } catch (ex: RemoteException) {
                            AdsLogger.warning("Unable to set request configuration parcel.", ex)
                        }
                    }
                } catch (e: RemoteException) {
                    AdsLogger.error("MobileAdsSettingManager initialization failed", e)
                }

                Flags.initialize(context)
                // Initialize on a background thread if the init feature is enabled
                if (AdsBuildFlags.bgInitEnabled.value() as Boolean
                    && AdsSettings.instance.flagReader.read(Flags.backgroundInitFlag) as Boolean) {
                    AdsLogger.info("Initializing on bg thread")
                    AdsExecutors.backgroundExecutor.execute(AdsInitTask(mgm, context, 0))
                } else if (AdsBuildFlags.liteBgInitEnabled.value() as Boolean
                    && AdsSettings.instance.flagReader.read(Flags.backgroundInitFlag) as Boolean
                ) {
                    AdsExecutors.liteExecutor.execute(AdsInitTask(mgm, context, 1))
                } else {
                    // Initialize on calling thread
                    AdsLogger.info("Initializing on calling thread")
                    mgm.startInitialization(context)
                }
            }

        }


        val bannalListener =  InitListener()

        // Called once from onCreate on the main thread, with a fresh listener.
        init(this,bannalListener)


        AudienceNetworkAds.initialize(this)
        AdsStartup.initialize(this)


        ads_data  = getSharedPreferences("ads_data", MODE_PRIVATE)
         editor2  = ads_data.edit()
        val fb_banner_id = resources.getString(R.string.json)
        editor2.putString("fb_banner_id1", fb_banner_id)
        editor2.commit()


          adManager = AdManager(this)

            ads_data  = getSharedPreferences("ads_data", MODE_PRIVATE)
            editor2  = ads_data.edit()
            val fb_native_id = resources.getString(R.string.s)
            editor2.putString("fb_native_id1", fb_native_id)
            editor2.commit()

            ads_data  = getSharedPreferences("ads_data", MODE_PRIVATE)
            editor2  = ads_data.edit()
            val fb_interstitial_id = resources.getString(R.string.slash)
            editor2.putString("fb_interstitial_id1", fb_interstitial_id)
            editor2.commit()



    }

}
