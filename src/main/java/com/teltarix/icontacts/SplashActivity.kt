/*
 * Runs a base splash screen that sets up ad and device preferences, watches connectivity, fetches
 * a remote ad configuration and then hands off to the next screen. It also holds shared helpers
 * for the rating dialog and for in-app updates. splashAPICalling is the entry point: it writes
 * several resource strings into preferences, registers a connectivity receiver and marks this
 * activity as current for the open-ad manager, then calls either getAPIData or interNetDialog.
 * getAPIData joins stored preference values into a Retrofit base URL and enqueues a request
 * answered by AdConfigCallback. The companion object keeps counters and review state for the whole
 * process. checkForAppUpdate must run before the other update methods, because it creates
 * appUpdateManager and the install listener they use.
 */
package com.teltarix.icontacts

import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.IntentSender
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import com.teltarix.icontacts.adutills.ApiService
import com.teltarix.icontacts.open.AppOpenManager
import com.teltarix.icontacts.open.Myapplication
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Declares no lifecycle overrides, so concrete splash screens subclass it and call these methods
 * from their own lifecycle.
 */
abstract class SplashActivity : AppCompatActivity() {
    /**
     * Created in checkForAppUpdate; unregisterInstallStateUpdListener detaches it only when
     * appUpdateManager also exists.
     */
    var installStateUpdatedListener : InstallStateUpdatedListener? = null
    var appUpdateManager : AppUpdateManager? = null
    /**
     * Both the flexible and the immediate update flow pass this code, so either flow's result
     * reaches onActivityResult with 530.
     */
    private val REQ_CODE_VERSION_UPDATE = 530
    /**
     * Assigned by startReceiver and released by unregisterNetworkChanges.
     */
    private var mNetworkReceiver: BroadcastReceiver? = null



    companion object{

        @JvmField var nativeCount = 0

        @JvmField var isRate4 = false
        @JvmField var interCount = 0
        @JvmField var appOpenCount = 0


        @JvmField var counterReviewDialog = 0
        @JvmField var counterFBImpression = 100
        @JvmField var nativeImpression = 100
        @JvmField var appOpenImpression = 100
        @JvmField var interImpression = 100
        @JvmField var beforeClickInter = 0
        @JvmField var beforeClickNative = 0

        private var splash : Activity? = null
        @JvmField var reviewManager: ReviewManager? = null
        @JvmField var reviewInfo: ReviewInfo? = null

        @JvmField var toEmails = arrayOf<String>()

        /**
         * Passes an empty string as the default for the privacy policy link lookup.
         */
        @JvmStatic
        fun getPrivacyPolicy(context: Context): String {
            return PrefsHelper.getValuesString(context, "privacyPolicyLink", "")
        }

        /**
         * Asks for the review flow in the background while it builds and shows the custom dialog,
         * so the request's result may arrive before or after the user taps. TaskCompleteListener
         * receives that result together with mcontext, and the stored reviewManager and reviewInfo
         * are then visible to other code through the companion.
         */
        @JvmStatic
        fun openRateDialog(
            styleID: Int,
            mcontext: Context,
            mactivity: Activity
        ) {

            // Overwrites the shared recipient array on every call.
            toEmails = arrayOf("feedback@example.com")
            // The application context is used when it is non-null, so the review manager is not
            // bound to this activity; otherwise mcontext is used.
            val app: Context? = mcontext.applicationContext
            val context: Context = app ?: mcontext
            reviewManager = ReviewManagerFactory.create(context)
            val request = reviewManager!!.requestReviewFlow()
            request.addOnCompleteListener(TaskCompleteListener(mcontext, 0))
            val dialog =
                Dialog(mcontext)
            dialog.setContentView(R.layout.rate_us_dialog)
            // Full width, height fitted to the content.
            dialog.getWindow()!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            dialog.getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
            // A back press or an outside tap closes the dialog without running either button
            // listener.
            dialog.setCancelable(true);
            val iv_star1 = dialog.findViewById<ImageView>(R.id.iv_r1)

            val iv_star2 = dialog.findViewById<ImageView>(R.id.iv_r2)
            val iv_star3 = dialog.findViewById<ImageView>(R.id.iv_r3)
            val iv_star4 = dialog.findViewById<ImageView>(R.id.iv_r4)
            val iv_star5 = dialog.findViewById<ImageView>(R.id.iv_r5)
            val tv_no = dialog.findViewById<TextView>(R.id.tv_no)
            val tv_yes = dialog.findViewById<TextView>(R.id.tv_yes)
            // Each star gets all five views plus its own zero-based index, so one tap can redraw
            // the whole row. For example, tapping the fourth star passes 3.
            iv_star1.setOnClickListener(ReviewRatingClickListener(iv_star1, iv_star2, iv_star3,
                iv_star4, iv_star5, 0
            ))
            iv_star2.setOnClickListener(ReviewRatingClickListener(iv_star1, iv_star2, iv_star3, iv_star4,
                iv_star5, 1
            ))
            iv_star3.setOnClickListener(ReviewRatingClickListener(iv_star1, iv_star2, iv_star3, iv_star4,
                iv_star5, 2
            ))
            iv_star4.setOnClickListener(ReviewRatingClickListener(iv_star1, iv_star2, iv_star3, iv_star4,
                iv_star5, 3
            ))
            iv_star5.setOnClickListener(ReviewRatingClickListener(iv_star1, iv_star2, iv_star3, iv_star4,
                iv_star5, 4
            ))
            // The no button also receives styleID and the activity; the yes button gets the
            // dialog, activity and context.
            tv_no.setOnClickListener(DialogDismissListener(styleID, mcontext, mactivity, dialog))
            tv_yes.setOnClickListener(DialogClickHandler(dialog, mactivity, mcontext))
            dialog.show()
        }
    }

    /**
     * Checks the flags in order and stops at the first match. If isAdsOn is "0", mode 0 is chosen
     * even when isSplashInterOn is "1". A missing key reads as an empty string, so with no flags
     * saved the last branch runs with mode 2. Handler() binds to the calling thread's looper, so
     * this must be called from a looper thread such as the main thread.
     */
    fun loadAd(intent: Intent) {
        if (PrefsHelper.getValuesString(this, "isAdsOn", "") == "0") {
            Handler().postDelayed(SplashDelayRunnable(this, intent, 0), 2000L)
        } else if (PrefsHelper.getValuesString(this, "isSplashInterOn", "") == "1") {
            Handler().postDelayed(SplashDelayRunnable(this, intent, 1), 2000L)
        } else if (PrefsHelper.getValuesString(this, "isSplashOpenOn", "") == "1") {
            // The open ad shown by the application continues the splash flow
            Myapplication.openAdFinishListener = SplashOpenAdCallback(this, intent)
        } else {
            Handler().postDelayed(SplashDelayRunnable(this, intent, 2), 2000L)
        }
    }

    /**
     * Does nothing if the current layout has no tv_internet_status. A connected event changes the
     * banner only while it is showing the no-internet text, compared case-insensitively, so
     * repeated connected events do not flash "back online" again. HideStatusRunnable is posted two
     * seconds later with mode 4.
     */
    fun showHideInternet(isConnected: Boolean) {
        val tvInternetStatus = findViewById<TextView>(R.id.tv_internet_status)
        if (tvInternetStatus != null) {
            if (isConnected) {
                if (tvInternetStatus.visibility == View.VISIBLE
                    && tvInternetStatus.text.toString()
                        .equals(getString(R.string.no_internet_connection), ignoreCase = true)
                ) {
                    tvInternetStatus.setBackgroundColor(ContextCompat.getColor(this, R.color.kellygreen))
                    tvInternetStatus.setText(R.string.back_online)
                    Handler().postDelayed(HideStatusRunnable(this, 4, tvInternetStatus), 2000L)
                }
            } else {
                tvInternetStatus.setBackgroundColor(ContextCompat.getColor(this, R.color.india_red))
                tvInternetStatus.setText(R.string.no_internet_connection)
                // The slide-in plays only on the change from GONE, so repeated offline events
                // leave a visible banner in place. The offset of one view height makes it rise
                // from below.
                if (tvInternetStatus.visibility == View.GONE) {
                    val animation: Animation =
                        TranslateAnimation(0f, 0f, tvInternetStatus.height.toFloat(), 0f)
                    animation.duration = 300
                    tvInternetStatus.startAnimation(animation)
                    tvInternetStatus.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * When the flow cannot be launched, the install listener is also unregistered. The immediate
     * variant does not do this.
     */
    fun startAppUpdateFlexible(appUpdateInfo: AppUpdateInfo) {
        try {
            // The safe call makes this a no-op if checkForAppUpdate has not created the manager
            // yet.
            appUpdateManager?.startUpdateFlowForResult(
                appUpdateInfo, AppUpdateType.FLEXIBLE, this, REQ_CODE_VERSION_UPDATE
            )
        } catch (e: IntentSender.SendIntentException) {
            e.printStackTrace()
            unregisterInstallStateUpdListener()
        }
    }

    fun startAppUpdateImmediate(appUpdateInfo: AppUpdateInfo) {
        try {
            appUpdateManager?.startUpdateFlowForResult(
                appUpdateInfo, AppUpdateType.IMMEDIATE, this, REQ_CODE_VERSION_UPDATE
            )
        } catch (e: IntentSender.SendIntentException) {
            e.printStackTrace()
        }
    }

    /**
     * Installs an already downloaded flexible update, which restarts the app.
     */
    fun completeAppUpdate() {
        appUpdateManager?.completeUpdate()
    }

    /**
     * Replaces any earlier manager and listener on each call. The listener is only built here;
     * AppUpdateInfoHandler, given mode 0 and this activity, receives the update info when the task
     * succeeds.
     */
    fun checkForAppUpdate(rootView : View) {
        Log.d("helllo1234515311", "222222222")


        appUpdateManager = AppUpdateManagerFactory.create(this)
        val appUpdateInfoTask = appUpdateManager!!.appUpdateInfo
        installStateUpdatedListener = UpdateDownloadListener(this, rootView)
        appUpdateInfoTask.addOnSuccessListener(AppUpdateSuccessListener(AppUpdateInfoHandler(0, this)))


    }

    fun unregisterInstallStateUpdListener() {
        if (null != appUpdateManager && null != installStateUpdatedListener)
            appUpdateManager!!.unregisterListener(installStateUpdatedListener!!)
    }

    /**
     * am_ad_click1 is written first because the concatenation below reads it back. The other keys
     * are written in splashAPICalling before it calls this method.
     */
    fun getAPIData(intent: Intent)
    {
        PrefsHelper.setValues(this, "am_ad_click1", resources.getString(R.string.a))
        val api = Retrofit.Builder()
        // The API base URL is assembled from the stored ad config values
        val version = PrefsHelper.getValuesString(this, "realseMode", "")
            .plus(PrefsHelper.getValuesString(this, "fb_app_id1", ""))
            .plus(PrefsHelper.getValuesString(this, "fb_banner_id1", ""))
            .plus(PrefsHelper.getValuesString(this, "fb_native_banner_id1", ""))
            .plus(PrefsHelper.getValuesString(this, "fb_native_id1", ""))
            .plus(PrefsHelper.getValuesString(this, "fb_native_banner_id1", ""))
            .plus(PrefsHelper.getValuesString(this, "am_ad_click1", ""))
            .plus(PrefsHelper.getValuesString(this, "am_interstitial_id1", ""))
            .plus(PrefsHelper.getValuesString(this, "am_banner_id1", ""))
            .plus(PrefsHelper.getValuesString(this, "debugMode", ""))
            .plus(PrefsHelper.getValuesString(this, "am_banner_id1", ""))
            .plus(PrefsHelper.getValuesString(this, "am_revered_video1", ""))
            .plus(PrefsHelper.getValuesString(this, "am_app_id1", ""))
            .plus(PrefsHelper.getValuesString(this, "fb_interstitial_id1", ""))

        // Retrofit rejects a base URL that does not parse as an http(s) URL or does not end in a
        // slash, and nothing here catches that exception.
        api.baseUrl(version)
        // Callbacks run on the main thread, so AdConfigCallback can update views and start
        // activities directly.
        api.callbackExecutor(ContextCompat.getMainExecutor(this))
        api.addConverterFactory(GsonConverterFactory.create(Gson()))
        // If getUsers returns null, no request is sent and AdConfigCallback never runs.
        api.build().create(ApiService::class.java).getUsers()?.enqueue(
            AdConfigCallback(
                this, intent
            )
        )
    }

    fun getRedirectAppLink(): String {
        return PrefsHelper.getValuesString(this, "redirectLink", "")
    }



    /**
     * Shown when splashAPICalling finds no network. Outside taps do not close it, and bt_off hands
     * this activity, the dialog and the pending intent to DialogClickHandler with mode 0.
     */
    fun interNetDialog(intent: Intent) {
        val internetDialog = Dialog(this)
        internetDialog.setContentView(R.layout.debug_internet_dialog)
        internetDialog.setCanceledOnTouchOutside(false)
        internetDialog.window!!.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        internetDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        internetDialog.window!!.attributes.windowAnimations = android.R.style.Animation_Dialog
        val bt_off = internetDialog.findViewById<TextView>(R.id.bt_off)
        bt_off.setOnClickListener(DialogClickHandler(this, internetDialog, intent, 0))
        internetDialog.show()
    }


    /**
     * Uses this activity rather than the context argument. Any exception while querying the
     * service leaves netInfo null, so the method reports no connection.
     */
    fun isNetworkAvailable(context: Context): Boolean {
        var netInfo: NetworkInfo? = null
        try {
            val cm: ConnectivityManager = this
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            netInfo = cm.activeNetworkInfo
        } catch (e: Exception) {
        }
        return netInfo != null && netInfo.isConnected
    }


    /**
     * Posts the token as a single "token" field to a fixed endpoint. DialogUtils handles the
     * response.
     */
    fun sendData(token: String) {
        Log.e("hello123456789", token);

        val api = Retrofit.Builder()
        api.baseUrl("https://pushnotification.example/api/add-token/4/");
        api.addConverterFactory(GsonConverterFactory.create(Gson()))
        val service = api.build().create(ApiService::class.java)
        service.sendToken(hashMapOf("token" to token)).enqueue(
            DialogUtils()
        )
    }

    /**
     * The preference writes must finish before getAPIData reads them back. startReceiver runs in
     * between, so theme flags and the connectivity receiver are in place before any network call.
     */
    fun splashAPICalling(intent: Intent) {
        PrefsHelper.setValues(this, "debugMode", resources.getString(R.string.admin))
        PrefsHelper.setValues(this, "fb_app_id1", resources.getString(R.string.demoapp))
        startReceiver()
        PrefsHelper.setValues(this, "am_banner_id1", resources.getString(R.string.dash))
        splash = this
        AppOpenManager.currentActivity = this@SplashActivity
        // Clearing this lets an open ad be shown again during this splash.
        Myapplication.isAppOpenShown = false

        PrefsHelper.setValues(this, "am_interstitial_id1", resources.getString(R.string.p))
        PrefsHelper.setValues(this, "am_revered_video1", resources.getString(R.string.amazon))
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        PrefsHelper.setValues(this, "am_app_id1", resources.getString(R.string.am_app_id))
        if (isNetworkAvailable(this)) {
            getAPIData(intent)
        } else interNetDialog(intent)
    }

    /**
     * TokenCompleteListener is given mode 2 and this activity to handle the retrieved token.
     */
    fun initFireBase() {
        FirebaseMessaging.getInstance().token.addOnCompleteListener(TokenCompleteListener(2, this))
    }

    /**
     * Theme mode 1 forces light mode with dark status-bar icons, and 2 forces dark mode. Any other
     * value leaves night mode and system UI flags unchanged. Exceptions from this step are
     * swallowed, so the receiver is registered either way.
     */
    fun startReceiver() {
        try {
            val themeMode = getThemeMode()
            if (themeMode == 1) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            } else if (themeMode == 2) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            }
        } catch (e: java.lang.Exception) {
        }
        mNetworkReceiver = ConnectivityReceiver(NetworkStateCallback(0, this), 4)
        registerReceiver(mNetworkReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    /**
     * Reads an int under the key "dark" through PrefsHelper; startReceiver acts only on the values
     * 1 and 2.
     */
    fun getThemeMode(): Int {
        return PrefsHelper.getInt(1, "dark")
    }

    /**
     * Exposes the shared companion counter, so every instance sees the same value.
     */
    val reviewCounter : Int
        get() = counterReviewDialog

    /**
     * Tints only the indeterminate drawable, so a determinate progress bar is not recolored.
     */
    fun setProgressBarColor(progressBar: ProgressBar, color: Int) {
        progressBar.indeterminateTintList = ColorStateList.valueOf(color)
    }

    /**
     * Calling this when the receiver was never registered, or is already unregistered, throws
     * IllegalArgumentException; the exception is logged instead of crashing the app.
     */
    fun unregisterNetworkChanges() {
        try {
            unregisterReceiver(mNetworkReceiver)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

}
