/*
 * Decides when to load and show an app-open ad. It is driven by the process-wide ON_START event
 * and by activity callbacks that keep currentActivity set to the activity most recently created,
 * started or resumed. Construction registers both observers and, when the "ads_data" flags allow,
 * may show a loading dialog, call fetchAd and register a connectivity receiver. fetchAd passes an
 * OpenAdLoadCallback built on this manager to AppOpenAd.load, and showAdIfAvailable later shows
 * appOpenAd. This class only reads isAdLoaded and appOpenAd, while every instance and every static
 * caller shares the companion flags and the single loading dialog.
 */
package com.teltarix.icontacts.open

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.teltarix.icontacts.AppOpenRunnable
import com.teltarix.icontacts.ConnectivityReceiver
import com.teltarix.icontacts.OpenAdDismissCallback
import com.teltarix.icontacts.OpenAdLoadCallback
import com.teltarix.icontacts.PreferenceUtils
import com.teltarix.icontacts.R
import com.teltarix.icontacts.SplashActivity

/**
 * Takes the application as Myapplication but keeps it as a plain Application; adUnitId is the id
 * that fetchAd requests on every load.
 */
class AppOpenManager(application: Myapplication, @JvmField val adUnitId: String) : Application.ActivityLifecycleCallbacks, LifecycleObserver {

    @JvmField
    val application: Application = application

    @JvmField
    var isAdLoaded = false
    @JvmField
    var appOpenAd: AppOpenAd? = null
    @JvmField
    var loadCallback: OpenAdLoadCallback? = null
    /**
     * Built once with this manager and reused for every showing, so all of this manager's ads
     * report through the same object.
     */
    @JvmField
    var dismissCallback : OpenAdDismissCallback = OpenAdDismissCallback(this)

    companion object{
        // Set on create, start and resume of any activity and not cleared by this class on stop or
        // destroy, so it can still hold an activity that has gone away.
        @JvmField
        var currentActivity: Activity? = null

        @JvmField
        var isAdShowing = false
        @JvmField
        var isAdPending = false

        @JvmField
        var isFirstAdShown = false

        // At most one loading dialog exists at a time; while this is non-null, showLoadingDialog
        // builds nothing until dismissLoadingDialog clears it.
        @JvmField
        var loadingDialog: Dialog? = null

        @JvmStatic
        fun showLoadingDialog(activity: Activity) {
            // A finishing activity is skipped because it can't host a new window. Only
            // touch-outside cancel is turned off, so a dialog cancelled with back stays in
            // loadingDialog, and later calls log "Not showed" until dismissLoadingDialog runs.
            if (loadingDialog == null && !activity.isFinishing) {
                Log.e("AppOpenManager"," showed")
                loadingDialog = Dialog(activity)
                loadingDialog!!.setContentView(R.layout.progress_dialog)
                loadingDialog!!.setCanceledOnTouchOutside(false)
                // The window fills the screen with a transparent background, so only the layout's
                // own content, such as the playing Lottie view, covers the activity.
                loadingDialog!!.getWindow()!!.setLayout(MATCH_PARENT, MATCH_PARENT)
                loadingDialog!!.getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                loadingDialog!!.getWindow()!!.getAttributes().windowAnimations = android.R.style.Animation_Activity

                val lottieAnimationView = loadingDialog!!.findViewById<LottieAnimationView>(R.id.animationView)
                lottieAnimationView.playAnimation()

                loadingDialog!!.show()
            } else {
                Log.e("AppOpenManager", "Not showed")
            }
        }

        @JvmStatic
        fun dismissLoadingDialog() {
            // With no dialog this only logs. The reference is dropped even when the dialog is no
            // longer showing, so the next showLoadingDialog builds a fresh one.
            if (loadingDialog != null) {
                Log.e("AppOpenManager", "Called For Diamiss")
                loadingDialog?.let {
                    if(it.isShowing){
                        Log.e("AppOpenManager", "isShowing")
                        it.dismiss()
                    }
                }
                loadingDialog = null
            }else{
                Log.e("AppOpenManager", "Not Diamiss")
            }
        }
    }


    /**
     * When offline, it closes the loading dialog only if currentActivity is known and
     * "isOpenAdsDialogHide" isn't "1", which is the same test used before showing it. It then
     * returns without loading.
     */
    fun fetchAd() {
        Log.e("AppOpenManager", "fetchAd1")

        //  Check if the network is connected
        if (!isNetworkConnected()) {
            val context = currentActivity
            if (context != null &&
                PreferenceUtils.readString(context, "ads_data",
                    Context.MODE_PRIVATE,
                    "isOpenAdsDialogHide",
                    ""
                ) != "1") {

                dismissLoadingDialog()
            }
            return
        }
        // A new load callback is made for each request and kept in loadCallback, so that the load
        // call receives a non-null one.
        loadCallback = OpenAdLoadCallback(this)

        // SplashActivity.appOpenImpression caps the number of loads and is decremented before each
        // request; a value of 2 allows two loads, and after that this step does nothing.
        if (SplashActivity.appOpenImpression != 0) {
            SplashActivity.appOpenImpression--
            AppOpenAd.load(application, adUnitId,
                AdRequest.Builder().build(), loadCallback!!
            )
        }
    }

    /**
     * Parses the "openAdsLoadsTime" string in "ads_data" as milliseconds. An absent key reads as
     * "", whose toLong throws, so a missing or non-numeric value gives 3000, while "5000" gives
     * 5000.
     */
    val adsLoadTime: Long
        get() {
            var adsLoadTime: Long = 3000L
            try {
                adsLoadTime =
                    application.getSharedPreferences("ads_data", Context.MODE_PRIVATE).also { it.edit() }.getString(
                        "openAdsLoadsTime",
                        ""
                    )!!.toLong()
            } catch (e: Exception) {
                adsLoadTime = 3000L
            }
            return adsLoadTime
        }

    /**
     * Shows the ad if one isn't already showing.
     */
    fun showAdIfAvailable() {
        // While an ad is on screen nothing happens. With no ad loaded the call also does nothing,
        // since isAdLoaded has no else branch.
        if (!isAdShowing) {
            Log.d("AppOpenManager", "Inside showAdIfAvailable " + isAdLoaded+" ")
            if (isAdLoaded) {
                // The loading dialog appears only when preloading is "1" and no ad activity is
                // open; either way, the ad itself is shown after this check.
                if (PreferenceUtils
                        .hasValue(currentActivity?.let {
                            PreferenceUtils.getPreferences(it, "ads_data",
                                Context.MODE_PRIVATE
                            )
                        }, "isPreLoadOpenAds",
                            "", "1")
                    && !Myapplication.isAdActivityOpen) {

                    // A null currentActivity or "isOpenAdsDialogHide" set to "1" skips the dialog.
                    currentActivity
                        ?.takeIf {

                        PreferenceUtils.readString(
                            it, "ads_data",
                            Context.MODE_PRIVATE,
                            "isOpenAdsDialogHide",
                            ""
                        ) != "1"
                    }
                        ?.let {
                            showLoadingDialog(it)
                        }

                    Log.d("AppOpenManager", "Inside showAdIfAvailable    newssss")
                }
                // Requires appOpenAd and currentActivity to be non-null whenever isAdLoaded
                // is true. The dismiss callback is attached before show so that it is in place for
                // this showing.
                appOpenAd!!.setFullScreenContentCallback(dismissCallback)
                appOpenAd!!.show(currentActivity!!)

                Log.d("AppOpenManager", "Open ad Showed1")
            }
        } else {
            Log.d("AppOpenManager", "Can not show ad. Because ad not loaded or ad was not dismissed ")
        }
    }

    /** LifecycleObserver method that shows the app open ad when the app moves to foreground. */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onResume() {
        // Runs on every process ON_START, whatever its name says. SplashActivity.appOpenCount
        // counts the starts left to skip. At 0 it is reloaded from "appOpenCount" and an ad is
        // shown or fetched; otherwise it is decremented. With "appOpenCount" = "2" and an ad
        // loaded, the starts go: show, 2→1, 1→0, show, so every third start shows an ad.
        Log.d("hello123456789", "onResume ON_START + " + Myapplication.isAdsDisabled)

        // Both "isOpenOn" and "isAdsOn" must be "1"; otherwise the start is ignored and no counter
        // changes.
        if (PreferenceUtils
                .hasValue(application.getSharedPreferences("ads_data", Context.MODE_PRIVATE).also { it.edit() }, "isOpenOn", "", "1")
            && PreferenceUtils
                .hasValue(application.getSharedPreferences("ads_data", Context.MODE_PRIVATE).also { it.edit() }, "isAdsOn", "", "1")) {
            // isAdsDisabled, set by Myapplication.disableAds, skips exactly one start, because the
            // else branch clears it without touching the counter.
            if (!Myapplication.isAdsDisabled) {
                if (isAdLoaded) {

                    if (SplashActivity.appOpenCount == 0) {
                        // Reload the number of foreground returns to skip before the next ad
                        var skipCount: Int
                        // A missing or non-numeric "appOpenCount" parses as 0, so the next start
                        // shows or fetches again.
                        skipCount = try {
                            application.getSharedPreferences("ads_data", Context.MODE_PRIVATE).also { it.edit() }
                                .getString("appOpenCount", "")!!.toInt()
                        } catch (e: Exception) {
                            0
                        }
                        SplashActivity.appOpenCount = skipCount

                        showAdIfAvailable()
                        return
                    }
                } else {
                    // With no ad loaded, a load starts here only if preloading is off, no ad
                    // activity is open, isFirstAdShown is false and the network is up. Any failed
                    // check returns without changing the counter.
                    if (PreferenceUtils.hasValue(currentActivity?.let {
                                PreferenceUtils.getPreferences(it, "ads_data", Context.MODE_PRIVATE)
                            }, "isPreLoadOpenAds",
                            "",
                            "1")) {
                        return
                    }
                    if (Myapplication.isAdActivityOpen) {
                        return
                    }
                    // isFirstAdShown is set to true below and not reset in this class, so while it
                    // stays true, later starts with no loaded ad stop here.
                    if (isFirstAdShown) return

                    if (!isNetworkConnected()) {
                        return
                    }
                    if (SplashActivity.appOpenCount == 0) {
                        // Reload the number of foreground returns to skip before the next ad
                        var skipCount: Int
                        skipCount = try {
                            application.getSharedPreferences("ads_data", Context.MODE_PRIVATE).also { it.edit() }
                                .getString("appOpenCount", "")!!.toInt()
                        } catch (e: Exception) {
                            0
                        }
                        SplashActivity.appOpenCount = skipCount

                        currentActivity
                            ?.takeIf {

                                PreferenceUtils.readString(
                                    it, "ads_data",
                                    Context.MODE_PRIVATE,
                                    "isOpenAdsDialogHide",
                                    ""
                                ) != "1"
                            }
                            ?.let {
                                showLoadingDialog(it)
                            }
                        isFirstAdShown = true

                        fetchAd()
                    } else {
                        SplashActivity.appOpenCount--
                    }
                    return
                }

                // Reached only with an ad loaded and a counter that wasn't 0, so this is the skip
                // step of the cycle.
                SplashActivity.appOpenCount--

            }else{
                Myapplication.isAdsDisabled = false

            }
        }
    }

    /**
     * Uses the older NetworkInfo API. Any exception while querying leaves networkInfo null, so the
     * answer is false; it is true only for an active network that reports isConnected.
     */
    fun isNetworkConnected(): Boolean {
        var networkInfo: NetworkInfo? = null
        try {
            val connectivityManager =
                application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            networkInfo = connectivityManager.activeNetworkInfo
        } catch (e: java.lang.Exception) {
        }
        return networkInfo != null && networkInfo.isConnected
    }


    /** ActivityLifecycleCallback methods. */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Created, started and resumed all record the activity, so dialogs and show calls target
        // whichever activity came up last; the other callbacks do nothing.
        currentActivity = activity
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    /** Constructor. */
    init {
        // Both registrations happen before the flag checks, so currentActivity tracking and
        // onResume work even when the checks below skip the rest.
        application.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        Log.e("AppOpenManager","AppOpenManager")


        // A load starts at construction only when both master flags are "1", an activity is
        // already recorded, and preloading is "1" or an ad activity is open; otherwise nothing
        // loads here.
        if (application.getSharedPreferences("ads_data", Context.MODE_PRIVATE).also { it.edit() }.getString("isOpenOn", "")!! == "1" &&
            application.getSharedPreferences("ads_data", Context.MODE_PRIVATE).also { it.edit() }.getString("isAdsOn", "")!! == "1") {
            if (currentActivity != null && (PreferenceUtils
                    .readString(currentActivity!!, "ads_data",
                        Context.MODE_PRIVATE,
                        "isPreLoadOpenAds",
                        "") == "1"
                        || Myapplication.isAdActivityOpen)
            ) {
                currentActivity
                    ?.takeIf {
                        PreferenceUtils.readString(
                            it, "ads_data",
                            Context.MODE_PRIVATE,
                            "isOpenAdsDialogHide",
                            ""
                        ) != "1"
                    }
                    ?.let {
                        // The dialog also needs "isSplashOpenOn" and "isSplashAdsDialogOn" to be
                        // "1".
                        if (
                            PreferenceUtils
                                .hasValue(currentActivity?.let { activity ->
                                    PreferenceUtils.getPreferences(activity, "ads_data", Context.MODE_PRIVATE)
                                }, "isSplashOpenOn",
                                    "", "1")
                            &&
                            PreferenceUtils
                                .hasValue(currentActivity?.let { activity ->
                                    PreferenceUtils.getPreferences(activity, "ads_data", Context.MODE_PRIVATE)
                                }, "isSplashAdsDialogOn",
                                    "", "1")
                        ) {
                            showLoadingDialog(currentActivity!!)
                        }
                    }

                // fetchAd still checks connectivity and the impression cap, so this may load
                // nothing.
                fetchAd()

                // The receiver is registered on the application, so it outlives the current activity.
                val receiver = ConnectivityReceiver(AppOpenRunnable(this, 1), 4)
                // The receiver wraps an AppOpenRunnable that holds this manager, so connectivity
                // broadcasts can reach the manager after construction.
                application.registerReceiver(
                    receiver,
                    IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
                )

            }
        }
    }


}
