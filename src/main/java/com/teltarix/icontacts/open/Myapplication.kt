/*
 * Sets up process-wide state at startup: the night mode from two preference stores, the shared
 * DialerPrefs, a default incoming-call image in filesDir, a notification channel, both ad SDKs,
 * and ad unit ids copied from string resources into "ads_data". The companion flags are switches
 * that AppOpenManager reads. isAdActivityOpen gates its dialogs and loads, and isAdsDisabled, set
 * by disableAds, makes its next foreground start do nothing. onCreate runs in a fixed order where
 * later steps overwrite earlier ones, such as the night mode and PrefsHelper.preferences.
 */
package com.teltarix.icontacts.open

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import com.teltarix.icontacts.AdManager
import com.teltarix.icontacts.OpenAdFinishListener
import android.app.Application
import com.teltarix.icontacts.ApiCompat
import com.teltarix.icontacts.AdReloadTask
import com.teltarix.icontacts.DialerPrefs
import androidx.multidex.MultiDex
import com.teltarix.icontacts.PrefsHelper
import com.teltarix.icontacts.R
import androidx.appcompat.app.AppCompatDelegate
import com.teltarix.icontacts.myservece.service.CallService
import com.facebook.ads.AudienceNetworkAds
import com.google.android.gms.ads.MobileAds
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class Myapplication : Application() {

    companion object {

        @JvmField
        var isAdsDisabled : Boolean = false

        @JvmField
        var isAdActivityOpen: Boolean = false


        @JvmField
        var isSplashVisible: Boolean = false

        @JvmField
        var isAppOpenShown: Boolean = false

        /**
         * Assigned in onCreate after the "dark" theme step and null before that.
         */
        @JvmField
        var instance: Myapplication? = null


        @JvmField
        var adManager: AdManager? = null
        @JvmField
        var openAdFinishListener: OpenAdFinishListener? = null

        /**
         * Only raises the flag; AppOpenManager.onResume consumes it by skipping one foreground
         * start and setting it back to false.
         */
        @JvmStatic
        fun disableAds() {
            isAdsDisabled = true
            Log.e("hello123456789", "true Disebled Ads")

        }

        @JvmStatic
        fun postDelayedAction() {
            // Runs AdReloadTask (reload the Facebook interstitial) on the main thread about 500 ms after posting.
            Handler(Looper.getMainLooper()).postDelayed(AdReloadTask(4), 500) // 500ms delay
        }
    }

    @JvmField
    var callService: CallService? = null



    /**
     * Installs the secondary dex files before onCreate, so classes outside the main dex can be
     * found on releases whose runtime doesn't load them itself.
     */
    public override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }


    override fun onCreate() {
        super.onCreate()


        // TextUtils.isEmpty(null) is true, so this opens the store named after the package. "dark"
        // is read from it before PrefsHelper is pointed at "<packageName>_preferences" further
        // down.
        PrefsHelper.preferences = getSharedPreferences(if (TextUtils.isEmpty(null)) packageName else null, MODE_PRIVATE)
        val theme = PrefsHelper.getInt(1, "dark")

        // Only 1 and 2 change the mode; any other value leaves it as it is.
        when(theme) {
            1 -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

            2 -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        }

        Log.d("ffsdfdsfdsf","11")
        instance = this


        // Creates the shared DialerPrefs if missing and fills it once; isInitialized keeps an
        // instance that is already set up from being bound to new preferences.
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
        // Unset defaults to 100 on API 29+ and 101 below, and both map to MODE_NIGHT_NO. This runs after
        // the "dark" step, so for 100–102 its setNightMode call is the last one.
        val theme2: Int? = themePreferences.getInt("systemTheme", if (Build.VERSION.SDK_INT >= 29) 100 else 101)

        when (theme2) {
            100, 101 -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

            102 -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        }

        val prefs = getSharedPreferences("iCallU", MODE_PRIVATE)
        var editor2 = prefs.edit()
        // Both keys are written only while "in_call_thumb" is absent, so once set they aren't
        // overwritten here. Both point to filesDir/default.jpg, which is filled below.
        val  screenThumb = prefs.getString("in_call_thumb", null)

        if( null == screenThumb) {
            val mImageFile = File(filesDir, "default.jpg")

            val mIncScreenNew = mImageFile.absolutePath
            editor2.putString("inc_screen_uri", mIncScreenNew)
            editor2.commit()

            editor2.putString("in_call_thumb", mIncScreenNew)
            editor2.commit()


        }
        val mImageFile = File(filesDir, "default.jpg")
        // The asset is copied when the file is missing or canExecute reports false. read returns
        // -1 at the end of the stream, which stops the loop; an IOException is printed and startup
        // continues.
        if (!mImageFile.exists() || !mImageFile.canExecute()) {

            try {
                // use closes each stream when the copy ends, and when it fails.
                applicationContext.assets.open("default.jpg").use { inputStream ->
                    FileOutputStream(mImageFile).use { outputStream ->
                        val buffer = ByteArray(1024)
                        var read: Int

                        while (inputStream.read(buffer).also { read = it } > 0) {
                            outputStream.write(buffer, 0, read)
                        }
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        //get the package name of this app
        var packageName = packageName

        packageName = if (!TextUtils.isEmpty(packageName)) packageName else this.packageName
        // Gives "<packageName>_preferences", which PrefsHelper uses from here on.
        val prefsName: String = "${packageName}" + "_preferences"
        PrefsHelper.preferences = this.getSharedPreferences(
            prefsName,
            MODE_PRIVATE
        )


            MultiDex.install(this)


                // Channels exist only from API 26. The id, name and description are all the
                // app_name string, so a notification must post to that id to use this channel.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ApiCompat.noop()
                    val channel = NotificationChannel(
                        getString(R.string.app_name),
                        getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT
                    )
                    channel.setDescription(getString(R.string.app_name))
                    // Register the channel with the system. You can't change the importance
                    // or other notification behaviors after this.
                    val notificationManager =
                        getSystemService(NotificationManager::class.java)
                    notificationManager.createNotificationChannel(channel)
                }




         // Each start rewrites these ids from string resources, and commit writes them
         // synchronously before the next step.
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




        // Both ad SDKs start here, before AdManager is created.
        AudienceNetworkAds.initialize(this)
        MobileAds.initialize(this)


        ads_data  = getSharedPreferences("ads_data", MODE_PRIVATE)
         editor2  = ads_data.edit()
        val fb_banner_id = resources.getString(R.string.json)
        editor2.putString("fb_banner_id1", fb_banner_id)
        editor2.commit()


          // AdManager is built after "fb_banner_id1" is stored but before "fb_native_id1" and
          // "fb_interstitial_id1" are. Any read of those two during its construction sees the
          // previous start's values, or nothing on a first run.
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
