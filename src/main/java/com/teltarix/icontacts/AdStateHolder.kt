/*
 * Decides whether to show a splash or click-triggered interstitial from AdMob or Facebook Audience
 * Network, using string flags ("1" means on) read from the "ads_data" shared preferences, and
 * tells a caller when the ad step is over. Ad objects, readiness, the loading dialog, the
 * provider-order flags and the rotating ID index live in the companion, so all instances share
 * them; each instance keeps only its own listener and its once-only flag. loadSplashAd and showAd
 * store the listener first and then pick a provider. Load and show callbacks that receive this
 * instance route back into its methods, and any path that decides against an ad calls finishAdFlow
 * directly.
 */
package com.teltarix.icontacts

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.util.Log
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import com.airbnb.lottie.LottieAnimationView
import com.teltarix.icontacts.open.Myapplication
import com.facebook.ads.InterstitialAd
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd as AdmobInterstitialAd

/**
 * Per-caller listener state lives in instance fields, while loaded ads and ordering state are
 * process-wide in the companion.
 */
class AdStateHolder {

    /**
     * Set at the start of loadSplashAd and showAd, so a new call on the same instance replaces any
     * earlier listener.
     */
    @JvmField
    var callback: AdFinishListener? = null

    /**
     * Once true, finishAdFlow never notifies again on this instance, even when several callback
     * paths reach it; nothing here resets it, so an instance notifies at most once.
     */
    @JvmField
    var callbackInvoked: Boolean = false

    companion object {

        /**
         * showAdmobInterstitial dereferences this with !!, so it must be non-null whenever
         * interstitialReady is true; showAd clears both when isClearLoadedAds is "1".
         */
        @JvmField
        var interstitialAd: AdmobInterstitialAd? = null

        /**
         * Checked by showAd and showFbInterstitial to decide between showing at once and starting
         * a new load.
         */
        @JvmField
        var interstitialReady: Boolean = false

        /**
         * Replaced by a fresh ad in showAd when none is loaded; showFbInterstitial checks it for
         * null and isAdLoaded before showing.
         */
        @JvmField
        var fbInterstitialAd: InterstitialAd? = null

        /**
         * showProgressDialog creates a dialog only while this is null, and finishAdFlow dismisses
         * and clears it, so these methods keep at most one dialog open.
         */
        @JvmField
        var progressDialog: Dialog? = null

        /**
         * showAd flips this on each call that passes its gates, so the two providers alternate;
         * isAdmobIntrestialFirst or isFbIntrestialFirst can force it before the flip, and the Fb
         * flag wins when both are "1".
         */
        @JvmField
        var admobFirst: Boolean = true

        /**
         * True makes loadSplashAd try AdMob first; it turns false when isSplashFbFirst is "1" and
         * nothing here sets it back. showSplashFbAd falls back to AdMob only while it is false.
         */
        @JvmField
        var splashFbFirst = true

        /**
         * Starts at -1 so the first rotation step lands on index 0.
         */
        @JvmField
        var interstitialIdIndex = -1

        /**
         * With isBothAdidUse "1", IDs come round-robin from secInterstialId, e.g. "A|B|C" yields
         * A, B, C, A over four calls; otherwise, or if the rotation throws (such as an index past
         * the end of a list that got shorter), the single interstialId is returned.
         */
        @JvmStatic
        fun getInterstitialId(context: Activity): String {
            val prefs = context.getSharedPreferences("ads_data", Context.MODE_PRIVATE)
            prefs.edit()
            if (prefs.getString("isBothAdidUse", "") == "1") {
                try {
                    val prefs2 = context.getSharedPreferences("ads_data", Context.MODE_PRIVATE)
                    prefs2.edit()
                    // 多个广告位 ID 以 "|" 分隔，每次轮换使用下一个
                    val interIds = prefs2.getString("secInterstialId", "")!!.split("|")
                    // Wrap to 0 after the last entry; otherwise step forward. From -1 with three
                    // IDs the index runs 0, 1, 2, 0.
                    if (interstitialIdIndex == interIds.size - 1) {
                        interstitialIdIndex = 0
                    } else {
                        interstitialIdIndex++
                    }
                    return interIds[interstitialIdIndex]
                } catch (e: Exception) {
                }
            }
            return PreferenceUtils.getString(
                context,
                "ads_data",
                Context.MODE_PRIVATE,
                "interstialId",
                ""
            )
        }

        /**
         * Starts a background AdMob load only when isInterOn and isAdsOn are "1" and
         * SplashActivity.interImpression is non-zero; DelayedAdCallback receives the activity but
         * no holder, so no listener here is notified.
         */
        @JvmStatic
        fun loadInterstitial(context: Activity) {
            var prefs = context.getSharedPreferences("ads_data", Context.MODE_PRIVATE)
            prefs.edit()
            if (prefs.getString("isInterOn", "") == "1" &&
                PreferenceUtils.getString(context, "ads_data", Context.MODE_PRIVATE, "isAdsOn", "") == "1" &&
                SplashActivity.interImpression != 0) {
                val interstitialId = getInterstitialId(context)
                AdmobInterstitialAd.load(context, interstitialId, AdRequest.Builder().build(), DelayedAdCallback(context))
            }
        }

        /**
         * Does nothing when show is false, a dialog already exists or the activity is finishing;
         * otherwise opens a transparent dialog with a Lottie animation that an outside touch
         * cannot cancel.
         */
        @JvmStatic
        fun showProgressDialog(context: Activity, show: Boolean) {
            if (show && progressDialog == null && !context.isFinishing) {
                val dialog = Dialog(context)
                progressDialog = dialog
                dialog.setContentView(R.layout.progress_dialog)
                dialog.setCanceledOnTouchOutside(false)
                // MATCH_PARENT for both sides, so the transparent dialog covers the whole
                // screen.
                dialog.window!!.setLayout(MATCH_PARENT, MATCH_PARENT)
                dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog.window!!.attributes.windowAnimations = android.R.style.Animation_Activity
                dialog.findViewById<LottieAnimationView>(R.id.animationView).playAnimation()
                dialog.show()
            }
        }
    }

    /**
     * With Facebook interstitials on, shows the dialog and loads a Facebook ad; otherwise falls
     * back to AdMob only when splashFbFirst is false and both isSplashFbFailedAdmobShow and
     * isInterOn are "1", and finishes in every other case.
     */
    fun showSplashFbAd(activity: Activity, showProgress: Boolean) {
        var prefs = activity.getSharedPreferences("ads_data", Context.MODE_PRIVATE)
        prefs.edit()
        if (prefs.getString("isFBInterestialAdsOn", "") == "1") {
            showProgressDialog(activity, showProgress)
            var ad_fb = InterstitialAd(
                activity,
                PreferenceUtils.getString(
                    activity,
                    "ads_data",
                    Context.MODE_PRIVATE,
                    "fbInterestialID",
                    ""
                )
            )
            ad_fb.loadAd()
            // SplashFbAdListener is given this holder, the progress flag and the ad, so its events
            // can reach finishAdFlow.
            ad_fb.buildLoadAdConfig().withAdListener(SplashFbAdListener(activity, this, showProgress, ad_fb)).build()
        } else if (!splashFbFirst &&
            PreferenceUtils.getString(
                activity,
                "ads_data",
                Context.MODE_PRIVATE,
                "isSplashFbFailedAdmobShow",
                ""
            ) == "1" &&
            PreferenceUtils.getString(
                activity,
                "ads_data",
                Context.MODE_PRIVATE,
                "isInterOn",
                ""
            ) == "1"
        ) {
            showSplashAd(activity, showProgress)
        } else {
            finishAdFlow(activity)
        }
    }

    /**
     * The isAdsOn gate comes after the listener is stored, so finishAdFlow can notify it even when
     * ads are off.
     */
    fun loadSplashAd(activity: Activity, listener: AdFinishListener?, showProgress: Boolean) {
        callback = listener
        if (PreferenceUtils.getString(activity, "ads_data", Context.MODE_PRIVATE, "isSplashFbFirst", "") == "1") {
            splashFbFirst = false
        }

        if (PreferenceUtils.getString(activity, "ads_data", Context.MODE_PRIVATE, "isAdsOn", "") == "1") {
            if (splashFbFirst) {
                showSplashAd(activity, showProgress)
            } else {
                showSplashFbAd(activity, showProgress)
            }
        } else {
            finishAdFlow(activity)
        }
    }

    /**
     * On the AdMob path the method returns right after starting the load and leaves the outcome to
     * SplashAdmobLoadCallback; without isInterOn it either tries Facebook, when both fallback
     * flags are "1", or finishes.
     */
    fun showSplashAd(context: Activity, showProgress: Boolean) {
        var prefs = context.getSharedPreferences("ads_data", Context.MODE_PRIVATE)
        prefs.edit()
        if (prefs.getString("isInterOn", "") == "1") {
            showProgressDialog(context, showProgress)
            val interstitialId = getInterstitialId(context)
            AdmobInterstitialAd.load(context, interstitialId, AdRequest.Builder().build(), SplashAdmobLoadCallback(context, this, showProgress))
            return
        }
        if (PreferenceUtils.getString(context, "ads_data", Context.MODE_PRIVATE, "isSplashAdmobFailedFbShow", "") == "1" &&
            PreferenceUtils.getString(context, "ads_data", Context.MODE_PRIVATE, "isFBInterestialAdsOn", "") == "1"
        ) {
            showSplashFbAd(context, showProgress)
        } else {
            finishAdFlow(context)
        }
    }

    /**
     * Always dismisses and clears the dialog first. The listener is called only when one is set,
     * so a call made before any listener exists leaves callbackInvoked false, and a later call can
     * still notify.
     */
    fun finishAdFlow(context: Activity) {
        if (progressDialog != null) {
            if (progressDialog!!.isShowing) {
                Log.e("AppOpenManager", "Called For Diamiss")
                progressDialog!!.dismiss()
            }
            progressDialog = null
        } else {
            Log.e("AppOpenManager", "Not Diamiss")
        }
        // 回调只触发一次
        if (!callbackInvoked) {
            if (callback != null) {
                // Resets the flag that showAdmobInterstitial and showFbInterstitial set to true
                // before showing.
                Myapplication.isAdsDisabled = false
                callbackInvoked = true
                callback!!.onAdFinished()
            }
        }
    }

    /**
     * Precondition: interstitialAd is loaded. The lifecycle listener goes on before show so that
     * no full-screen event is missed.
     */
    fun showAdmobInterstitial(context: Activity) {
        interstitialAd!!.setFullScreenContentCallback(AdLifecycleListener(context, this, 1))
        Myapplication.isAdsDisabled = true
        interstitialAd!!.show(context)
    }

    /**
     * Gates run in order: isAdsOn, the beforeClickInter countdown, network connectivity, then the
     * click counter. Only after all four pass is a provider chosen.
     */
    fun showAd(context: Activity, listener: AdFinishListener?) {
        callback = listener
        if (PreferenceUtils.getString(context, "ads_data", Context.MODE_PRIVATE, "isAdsOn", "") == "1") {
            if (SplashActivity.beforeClickInter != 0) {
                SplashActivity.beforeClickInter--
                finishAdFlow(context)
                return
            }

            // Stays false when no network is active or the lookup throws, and the flow then ends
            // without an ad.
            var isConnected = false
            try {
                val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

                @Suppress("DEPRECATION") val activeNetwork = connectivityManager.activeNetworkInfo
                isConnected = activeNetwork != null && activeNetwork.isConnected
            } catch (e: Exception) {
            }

            if (!isConnected) {
                finishAdFlow(context)
                return
            }

            var prefs = context.getSharedPreferences("ads_data", Context.MODE_PRIVATE)
            prefs.edit()
            // An empty or non-numeric interCount parses as 0, which lets the ad through whenever
            // the counter is 0.
            val interCountLimit = try {
                prefs.getString("interCount", "")!!.toInt()
            } catch (e: Exception) {
                0
            }

            // 点击次数未达到配置的间隔时不展示广告
            if (interCountLimit != SplashActivity.interCount) {
                finishAdFlow(context)
                SplashActivity.interCount++
                return
            }
            SplashActivity.interCount = 0

            prefs = context.getSharedPreferences("ads_data", Context.MODE_PRIVATE)
            prefs.edit()
            if (prefs.getString("isClearLoadedAds", "") == "1") {
                interstitialAd = null
                interstitialReady = false
            }

            if (PreferenceUtils.getString(context, "ads_data", Context.MODE_PRIVATE, "isAdmobIntrestialFirst", "") == "1") {
                admobFirst = true
            }
            if (PreferenceUtils.getString(context, "ads_data", Context.MODE_PRIVATE, "isFbIntrestialFirst", "") == "1") {
                admobFirst = false
            }

            // AdMob 与 Facebook 广告交替优先
            if (admobFirst) {
                // The flip happens before the attempt, so the next call starts with Facebook even
                // if this attempt shows nothing.
                admobFirst = false
                if (PreferenceUtils.getString(context, "ads_data", Context.MODE_PRIVATE, "isInterOn", "") == "1") {
                    showProgressDialog(context, true)
                    // A preloaded ad is shown at once; otherwise AdMob loads only while
                    // interImpression is non-zero, and AdmobLoadCallback gets this holder to
                    // continue.
                    if (interstitialReady) {
                        showAdmobInterstitial(context)
                        return
                    } else if (SplashActivity.interImpression != 0) {
                        loadAdmobInterstitial(context)
                        return
                    }
                } else if (PreferenceUtils.getString(context, "ads_data", Context.MODE_PRIVATE, "isFBInterestialAdsOn", "") == "1") {
                    showProgressDialog(context, true)
                    if (fbInterstitialAd != null && fbInterstitialAd!!.isAdLoaded) {
                        showFbInterstitial(context)
                        return
                    } else if (SplashActivity.counterFBImpression != 0) {
                        // A fresh ad is created and loaded, then handed straight to
                        // showFbInterstitial; if it is not loaded by then, that method only
                        // attaches a listener with code 1 instead of showing.
                        fbInterstitialAd = InterstitialAd(context, PreferenceUtils.getString(context, "ads_data", Context.MODE_PRIVATE, "fbInterestialID", ""))
                        fbInterstitialAd!!.loadAd()
                        showFbInterstitial(context)
                        return
                    }
                }
            } else {
                admobFirst = true
                if (PreferenceUtils.getString(context, "ads_data", Context.MODE_PRIVATE, "isFBInterestialAdsOn", "") == "1") {
                    showProgressDialog(context, true)
                    if (fbInterstitialAd != null && fbInterstitialAd!!.isAdLoaded) {
                        showFbInterstitial(context)
                        return
                    } else if (SplashActivity.counterFBImpression != 0) {
                        fbInterstitialAd = InterstitialAd(context, PreferenceUtils.getString(context, "ads_data", Context.MODE_PRIVATE, "fbInterestialID", ""))
                        fbInterstitialAd!!.loadAd()
                        showFbInterstitial(context)
                        return
                    }
                } else if (PreferenceUtils.getString(context, "ads_data", Context.MODE_PRIVATE, "isInterOn", "") == "1") {
                    showProgressDialog(context, true)
                    if (interstitialReady) {
                        showAdmobInterstitial(context)
                        return
                    } else if (SplashActivity.interImpression != 0) {
                        loadAdmobInterstitial(context)
                        return
                    }
                }
            }
        }
        // Reached when ads are off, when neither provider flag is on, or when the chosen provider
        // is neither ready nor allowed to load; it also dismisses any dialog that was opened
        // above.
        finishAdFlow(context)
    }

    /**
     * Has three outcomes: show a loaded ad, attach a listener to an ad that is still loading, or
     * finish when there is no ad at all.
     */
    fun showFbInterstitial(activity: Activity) {
        if (fbInterstitialAd != null && fbInterstitialAd!!.isAdLoaded) {
            Log.e("hellofbtesting", "fbInterstitialAd.show initListner")
            // The code-0 listener is attached before show so that display and dismiss events reach
            // this holder.
            fbInterstitialAd!!.buildLoadAdConfig().withAdListener(InterstitialAdListenerImpl(activity, this, 0)).build()

            if (fbInterstitialAd != null && fbInterstitialAd!!.isAdLoaded) {
                Myapplication.isAdsDisabled = true
                fbInterstitialAd!!.show()
            } else if (PreferenceUtils.prefEquals(PreferenceUtils.getPreferences(activity, "ads_data", Context.MODE_PRIVATE), "isFbFailedAdmobAdsOn", "", "1") && admobFirst &&
                PreferenceUtils.prefEquals(PreferenceUtils.getPreferences(activity, "ads_data", Context.MODE_PRIVATE), "isInterOn", "", "1")
            ) {
                // The AdMob fallback needs isFbFailedAdmobAdsOn and isInterOn to be "1" and
                // admobFirst to be true, which after showAd's flip means this call tried Facebook
                // first.
                if (interstitialReady) {
                    showAdmobInterstitial(activity)
                } else if (SplashActivity.interImpression != 0) {
                    loadAdmobInterstitial(activity)
                } else {
                    finishAdFlow(activity)
                }
            } else {
                finishAdFlow(activity)
            }
        } else if (fbInterstitialAd != null) {
            // Nothing is shown or finished here; from this point the code-1 listener decides what
            // happens.
            fbInterstitialAd!!.buildLoadAdConfig().withAdListener(InterstitialAdListenerImpl(activity, this, 1)).build()
        } else {
            finishAdFlow(activity)
        }
    }

    /**
     * Each call takes the next ID in the rotation, and AdmobLoadCallback receives this holder to
     * show the ad or finish.
     */
    fun loadAdmobInterstitial(activity: Activity) {
        val interstitialId = getInterstitialId(activity)
        AdmobInterstitialAd.load(activity, interstitialId, AdRequest.Builder().build(), AdmobLoadCallback(activity, this))
    }
}
