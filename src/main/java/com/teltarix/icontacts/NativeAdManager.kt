/*
 * Chooses, loads and shows native ads from AdMob and Facebook Audience Network inside a
 * FrameLayout the caller supplies, with its switches and ad units read from the "ads_data" shared
 * preferences. Callers enter through loadNativeAdIfReady, which applies the skip and pacing
 * counters kept on SplashActivity and then calls showNativeAd. showNativeAd alternates between an
 * AdMob turn and a Facebook turn on each call and puts a shimmer placeholder in the container
 * first. An AdMob turn shows an ad from one of two cache slots, which the preload methods fill, or
 * requests a new one; a Facebook turn reuses or reloads facebookAd. The populate and show methods
 * then bind the ad's assets to an inflated layout and swap it into the container.
 */
package com.teltarix.icontacts

import android.app.Activity
import android.content.Context.CONNECTIVITY_SERVICE
import android.content.Context.MODE_PRIVATE
import android.content.IntentFilter
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView

import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAdView

import java.util.ArrayList

/**
 * One instance holds the turn flags, the two AdMob cache slots and the current Facebook ad, so
 * callers must reuse the same instance across calls for the alternation and caching to take
 * effect.
 */
class NativeAdManager {
    /**
     * When true, the next showNativeAd call takes the AdMob branch, and each call flips it.
     * loadNativeAdIfReady can force it from isFBNativeFirst and isAdmobNativeFirst;
     * isAdmobNativeFirst is read second, so it wins when both are "1".
     */
    @JvmField
    var facebookFirst: Boolean = true
    /**
     * Picks the loader for an AdMob turn with no cached ad: false runs loadAdmobAd and sets it
     * true, and true runs loadAdmobAdAlt and sets it false, so fresh requests alternate.
     */
    @JvmField
    var alternateLoad: Boolean = false
    /**
     * Placeholder put into the container while an ad loads; the show methods clear the container,
     * which removes it when the ad view goes in.
     */
    var loadingLayout: FrameLayout? = null
    /**
     * Shimmer inside the current placeholder; it is null when the inflated layout has no
     * shimmer_view_container, which is why every use checks for null first.
     */
    var shimmerLayout: ShimmerFrameLayout? = null
    /**
     * Set by loadNativeAdIfReady; populateAdmobView reads it for the button drawable and colour,
     * so the tint is skipped until it is set.
     */
    var activity: Activity? = null

    var nativeIdIndex: Int = -1 // Start from -1 to account for first increment
    /**
     * Slot filled by preloadNativeAdmob and loadAdmobAdAlt; showNativeAd reads it only when
     * firstCachedAdmobAd is null, and clears it after showing it.
     */
    @JvmField
    var secondCachedAdmobAd: com.google.android.gms.ads.nativead.NativeAd? = null
    var currentAdmobView: NativeAdView? = null
    /**
     * Current Facebook ad. loadFacebookAd reuses it while isAdLoaded is true and otherwise
     * replaces it with a new request; showFacebookAd reads its assets.
     */
    @JvmField
    var facebookAd: NativeAd? = null
    /**
     * Slot filled by preloadNativeAdmobAlt and loadAdmobAd. showNativeAd checks it first and nulls
     * it once shown, and it is cleared together with the other slot when isClearLoadedAds is "1".
     */
    @JvmField
    var firstCachedAdmobAd: com.google.android.gms.ads.nativead.NativeAd? = null

    /**
     * Requests one AdMob ad ahead of time into secondCachedAdmobAd, only when isNativeOn and
     * isAdsOn are both "1" and SplashActivity.nativeImpression is not zero. The budget is
     * decremented when the request is sent, so a failed load still uses it up, and the failure
     * listener leaves the slot as it was.
     */
    fun preloadNativeAdmob(context: Activity){
        val shared: SharedPreferences = context.getSharedPreferences("ads_data", MODE_PRIVATE)
        val editor: SharedPreferences.Editor = shared.edit()
        val isNativeOn = shared.getString("isNativeOn","")
        if(isNativeOn == "1"){
            if(PreferenceUtils.getString(context,"ads_data",MODE_PRIVATE,"isAdsOn","") == "1"){
                if(SplashActivity.nativeImpression!=0){
                    SplashActivity.nativeImpression--

                    val builder = AdLoader.Builder(context, getNativeId(context))
                    var adLoader = builder.apply {
                        forNativeAd { nativeAd ->
                            secondCachedAdmobAd = nativeAd
                        }
                        withAdListener(object : AdListener() {
                            override fun onAdFailedToLoad(error: LoadAdError) {
                                super.onAdFailedToLoad(error)
                            }
                        })

                    }.build()
                    // Loading is asynchronous: the slot is filled later in the callback, so a
                    // showNativeAd call made before then finds it empty and starts its own
                    // request.
                    adLoader.loadAd(AdRequest.Builder().build())
                }
            }
        }

    }
    /**
     * Same gating and budget decrement as preloadNativeAdmob, but fills firstCachedAdmobAd, which
     * is the slot showNativeAd checks first.
     */
    fun preloadNativeAdmobAlt(context: Activity){
        val shared: SharedPreferences = context.getSharedPreferences("ads_data", MODE_PRIVATE)
        val editor: SharedPreferences.Editor = shared.edit()
        val isNativeOn = shared.getString("isNativeOn","")
        if(isNativeOn == "1"){
            if(PreferenceUtils.getString(context,"ads_data",MODE_PRIVATE,"isAdsOn","") == "1"){
                if(SplashActivity.nativeImpression!=0){
                    SplashActivity.nativeImpression--

                    val builder = AdLoader.Builder(context, getNativeId(context))
                    var adLoader = builder.apply {
                        forNativeAd { nativeAd ->
                            firstCachedAdmobAd = nativeAd
                        }
                        withAdListener(object : AdListener() {
                            override fun onAdFailedToLoad(error: LoadAdError) {
                                super.onAdFailedToLoad(error)
                            }
                        })

                    }.build()
                    adLoader.loadAd(AdRequest.Builder().build())
                }
            }
        }

    }

    /**
     * Requests a fresh AdMob ad and, when it arrives, both stores it in firstCachedAdmobAd and
     * shows it in frameLayout. The slot is not cleared here, so the next AdMob turn of
     * showNativeAd shows the same ad again and then clears it. A failed load leaves the
     * placeholder in place.
     */
    fun loadAdmobAd(context: Activity, frameLayout: FrameLayout, size: Int) {

        // Prepare an Ad Loader with our key
        val builder = AdLoader.Builder(context, getNativeId(context))
        var adLoader = builder.apply {
            // Inflate a layout and add it to the parent ViewGroup.
            forNativeAd { nativeAd ->
//                LayoutType : 1 Small, 2 Large, 3 Mini
                firstCachedAdmobAd = nativeAd
                showAdmobAd(context,frameLayout,nativeAd,size)

            }
            withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                }
            })

        }.build()
        adLoader.loadAd(AdRequest.Builder().build())
    }
    /**
     * Mirror of loadAdmobAd that stores the ad in secondCachedAdmobAd; context must be non-null,
     * or the !! on the builder throws.
     */
    fun loadAdmobAdAlt(context: Activity?, frameLayout: FrameLayout, size: Int) {

        // Prepare an Ad Loader with our key
        val builder = AdLoader.Builder(context!!, getNativeId(context))
        var adLoader = builder.apply {
            // Inflate a layout and add it to the parent ViewGroup.
            forNativeAd { nativeAd ->

//                LayoutType : 1 Small, 2 Large, 3 Mini
                secondCachedAdmobAd = nativeAd
                showAdmobAd(context,frameLayout,nativeAd,size)

            }
            withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                }
            })

        }.build()
        adLoader.loadAd(AdRequest.Builder().build())
    }

    /**
     * Inflates a new NativeAdView each call, using the small layout for size 1 and the regular one
     * for any other size. It fills the view, then replaces whatever the container held, such as
     * the loading placeholder.
     */
    fun showAdmobAd( context: Activity, frameLayout: FrameLayout, nativeAd: com.google.android.gms.ads.nativead.NativeAd, size:Int) {

        if(size==1){
            currentAdmobView = LayoutInflater.from(context).inflate(R.layout.admob_native_tt_small_h, null) as NativeAdView
        }else{
            currentAdmobView = LayoutInflater.from(context).inflate(R.layout.admob_native_tt_h, null) as NativeAdView
        }


        populateAdmobView(nativeAd, currentAdmobView as NativeAdView,size)

        frameLayout.removeAllViews()
        frameLayout.addView(currentAdmobView)

    }

    /**
     * Binds the AdMob ad's assets to adView's child views. Sizes 1 and 3 hide the media block and
     * leave mediaView unassigned; other sizes register ad_media as the media view.
     */
    fun populateAdmobView(nativeAd: com.google.android.gms.ads.nativead.NativeAd, adView: NativeAdView, size:Int) {
        // Tint the call-to-action background with the configured color.
        try {
            // Tints the call-to-action background with the addButtonColor preference. Any failure
            // here is swallowed, such as activity still null, no stored colour or a string
            // Color.parseColor rejects, and the button then keeps its layout background.
            val buttonBackground = activity!!.resources.getDrawable(R.drawable.ad_view_btn_tt_bg)
            val sharedPreferences: SharedPreferences? = if (activity != null) activity!!.getSharedPreferences(
                "ads_data", MODE_PRIVATE
            ) else null
            val editor = sharedPreferences!!.edit()
            val addButtonColor = sharedPreferences.getString("addButtonColor", "")
            val color = Color.parseColor(addButtonColor)
            buttonBackground.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
            adView.findViewById<View>(R.id.ad_call_to_action).background = buttonBackground
        }catch (e:Exception){

        }
        // Set other ad assets.
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        // Every asset view is registered before setNativeAd at the end, which is where the SDK
        // attaches the ad to them.
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        adView.starRatingView = adView.findViewById(R.id.ad_stars)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)

        val ivRelative = adView.findViewById<RelativeLayout>(R.id.iv_relative)
        if (size == 1 || size == 3) {
            ivRelative.visibility = View.GONE
        } else {
            adView.mediaView = adView.findViewById(R.id.ad_media)
            ivRelative.visibility = View.VISIBLE

        }

        (adView.headlineView as TextView).text = nativeAd.headline
        // A missing optional asset is hidden with INVISIBLE so the layout keeps its space; only
        // the icon uses GONE and collapses.
        if (nativeAd.body == null) {
            adView.bodyView!!.visibility = View.INVISIBLE
        } else {
            adView.bodyView!!.visibility = View.VISIBLE
            (adView.bodyView as TextView?)!!.text = nativeAd.body
        }

        if (nativeAd.callToAction == null) {
            adView.callToActionView!!.visibility = View.INVISIBLE
        } else {
            adView.callToActionView!!.visibility = View.VISIBLE
            (adView.callToActionView as TextView?)!!.text = nativeAd.callToAction
        }

        if (nativeAd.icon == null) {
            adView.iconView!!.visibility = View.GONE
        } else {
            (adView.iconView as ImageView?)!!.setImageDrawable(
                nativeAd.icon!!.drawable
            )
            adView.iconView!!.visibility = View.VISIBLE
        }

        if (nativeAd.starRating == null) {
            adView.starRatingView!!.visibility = View.INVISIBLE
        } else {
            (adView.starRatingView as RatingBar?)?.rating = nativeAd.starRating!!.toFloat()
            adView.starRatingView!!.visibility = View.VISIBLE
        }

        if (nativeAd.advertiser == null) {
            adView.advertiserView!!.visibility = View.INVISIBLE
        } else {
            (adView.advertiserView as TextView?)!!.text = nativeAd.advertiser
            adView.advertiserView!!.visibility = View.VISIBLE
        }

        // Called last, after every asset view is registered and filled, so the ad is bound to the
        // final state of the view.
        adView.setNativeAd(nativeAd)

    }
    /**
     * Shows facebookAd at once if it has already loaded. Otherwise it starts a new ad from the
     * fbNativeID preference, which replaces the old reference, and passes the container and size
     * to NativeAdEventHandler, which receives the load events.
     */
    fun loadFacebookAd(context: Activity, nativeAdContainer: FrameLayout, size: Int) {
        if (facebookAd != null && facebookAd!!.isAdLoaded) {
            showFacebookAd(context, nativeAdContainer, size)
        } else {
            val fbId = PreferenceUtils.getString(context, "ads_data", MODE_PRIVATE, "fbNativeID", "")

            facebookAd = com.facebook.ads.NativeAd(context, fbId)

            val adLoadConfig = facebookAd!!.buildLoadAdConfig()
                .withAdListener(NativeAdEventHandler(this, context, nativeAdContainer, size))
                .build()

            facebookAd!!.loadAd(adLoadConfig)
        }
    }

    /**
     * Inflates the Facebook template and fills it from facebookAd; the title shows the advertiser
     * name. Sizes 1 and 3 hide the media view. If facebookAd is null, the unfilled template is
     * still put into the container.
     */
    fun showFacebookAd(activity: Activity?, nativeAdContainer: FrameLayout, size: Int) {
        val nativeAd = facebookAd
        val adView = LayoutInflater.from(activity)
            .inflate(R.layout.facebook_native_pkms_tt, null) as NativeAdLayout

        val nativeAdLayout = adView.findViewById<NativeAdLayout>(R.id.native_ad_PE_pkms)
        // Add the Media View
        val nativeAdMedia = adView.findViewById<MediaView>(R.id.native_ad_media)

        if (size == 1 || size == 3) {
            nativeAdMedia.visibility = View.GONE
        } else {
            nativeAdMedia.visibility = View.VISIBLE
        }

        // Add the title
        val nativeAdTitle = adView.findViewById<TextView>(R.id.native_ad_title)

        // Add the body
        val nativeAdBody = adView.findViewById<TextView>(R.id.native_ad_body)

        // Add the sponsored label
        val sponsoredLabel =
            adView.findViewById<TextView>(R.id.native_ad_sponsored_label)

        // Add the call to action button
        val nativeAdCallToAction =
            adView.findViewById<TextView>(R.id.native_ad_call_to_action)

        // Add the Icon View
        val nativeAdIcon = adView.findViewById<MediaView>(R.id.native_ad_icon)

        if (nativeAd != null) {
            nativeAdTitle.text = nativeAd.advertiserName
            nativeAdBody.text = nativeAd.adBodyText
            nativeAdCallToAction.text = nativeAd.adCallToAction
            // The button text is set even when hasCallToAction is false; INVISIBLE then hides the
            // button but keeps its space.
            if (nativeAd.hasCallToAction()) {
                nativeAdCallToAction.visibility = View.VISIBLE
            } else {
                nativeAdCallToAction.visibility = View.INVISIBLE
            }

            // Add the AdOptionsView
            val adChoicesView = AdOptionsView(activity, nativeAd, nativeAdLayout)
            // The AdOptionsView is inserted as the first child of ad_choices_container.
            adView.findViewById<FrameLayout>(R.id.ad_choices_container)
                .addView(adChoicesView, 0)

            // Only the icon, the media and the call-to-action respond to clicks; the title and
            // body are left out of this list.
            val clickableViews: MutableList<View> = ArrayList()
            clickableViews.add(nativeAdIcon)
            clickableViews.add(nativeAdMedia)
            clickableViews.add(nativeAdCallToAction)

            nativeAd.registerViewForInteraction(
                nativeAdLayout, nativeAdMedia, nativeAdIcon, clickableViews
            )
        }
        nativeAdContainer.removeAllViews()
        nativeAdContainer.addView(adView)
    }

    /**
     * Starts a Facebook load only when no facebookAd exists yet, using NativeAdListenerImpl and no
     * container. activity must be non-null: otherwise sharedPreferences stays null and the !!
     * throws.
     */
    fun loadFacebookNativeAd(activity: Activity?) {
        if (facebookAd == null) {
            var sharedPreferences: SharedPreferences? = null
            if (activity != null) {
                sharedPreferences = activity.getSharedPreferences(
                    "ads_data", MODE_PRIVATE
                )
                val editor = sharedPreferences.edit()
            }
            val fbId = sharedPreferences!!.getString("fbNativeID", "")!!

            facebookAd = com.facebook.ads.NativeAd(activity, fbId)

            val loadAdConfig = facebookAd!!.buildLoadAdConfig()
                .withAdListener(NativeAdListenerImpl(this, activity))
                .build()

            facebookAd!!.loadAd(loadAdConfig)
        }
    }

    /**
     * Returns the AdMob native unit id. When isBothAdidUse is "1", it rotates through the
     * "|"-separated list in secNativeId, moving nativeIdIndex on by one per call and wrapping to 0
     * after the last entry: with three entries, the calls return entries 0, 1, 2, 0 and so on.
     * Otherwise, or if the lookup throws, it returns the nativeId preference.
     */
    fun getNativeId(context: Activity): String {
        lateinit var  sharedPreferences: SharedPreferences

        lateinit var  editor: SharedPreferences.Editor

        sharedPreferences = context.getSharedPreferences(
            "ads_data", MODE_PRIVATE
        )
        editor = sharedPreferences.edit()

        val isBothNative = sharedPreferences.getString("isBothAdidUse", "")

        if (isBothNative == "1") {
            try {
                sharedPreferences = context.getSharedPreferences(
                    "ads_data", MODE_PRIVATE
                )
                editor = sharedPreferences.edit()
                val secadmobIdString = sharedPreferences.getString("secNativeId", "")!!
                val secadmobIdArray =
                    secadmobIdString.split("|")
                        .toTypedArray()

                // If the stored list shrinks below nativeIdIndex, the array access throws, and the
                // catch returns nativeId instead.
                if (nativeIdIndex == secadmobIdArray.size - 1) {
                    nativeIdIndex = 0
                } else {
                    nativeIdIndex++
                }
                return secadmobIdArray[nativeIdIndex]
            } catch (e: java.lang.Exception) {
            }
        }
        return PreferenceUtils.getString(context, "ads_data", MODE_PRIVATE, "nativeId", "")
    }

    /**
     * Entry point for a screen's ad slot, which does nothing unless isAdsOn is "1". It stores
     * context in activity for populateAdmobView, applies the cache-clear and network-order flags,
     * then applies the SplashActivity counters before calling showNativeAd.
     */
    fun loadNativeAdIfReady(context: Activity, container: FrameLayout, isFullWidth: Boolean?, size: Int) {
        this.activity = context

        if (PreferenceUtils.getString(context,"ads_data",MODE_PRIVATE,"isAdsOn","") == "1") {
            val isClearLoaded =
                PreferenceUtils.getString(context, "ads_data", MODE_PRIVATE, "isClearLoadedAds", "") == "1"

            // With isClearLoadedAds at "1", both preloaded AdMob ads are dropped, so an AdMob turn
            // in this call requests a fresh ad if the budget allows.
            if (isClearLoaded) {
                firstCachedAdmobAd = null
                secondCachedAdmobAd = null
            }

            val isNativeFirst =
                PreferenceUtils.getString(context, "ads_data", MODE_PRIVATE, "isFBNativeFirst", "") == "1"

            if (isNativeFirst) {
                facebookFirst = false
            }

            val isAdmobNativeFirst =
                PreferenceUtils.getString(context, "ads_data", MODE_PRIVATE, "isAdmobNativeFirst", "") == "1"

            if (isAdmobNativeFirst) {
                facebookFirst = true
            }

            // beforeClickNative counts calls to skip entirely: while it is non-zero, each call
            // only decrements it and shows nothing.
            if (SplashActivity.beforeClickNative == 0) {
                var nativeCountPref = 0
                try {
                    val sharedPreferences = context.getSharedPreferences(
                        "ads_data", MODE_PRIVATE
                    )
                    val editor = sharedPreferences.edit()
                    val nativeCount = sharedPreferences.getString("nativeCount", "")
                    nativeCountPref = Integer.parseInt(nativeCount)
                } catch (e: java.lang.Exception) {
                }
                // The static counter rises by one per call until it equals the nativeCount
                // preference; then an ad is shown and the counter resets to 0. With a preference
                // of 2 and a count starting at 0, the calls that see 0 and 1 only increment, and
                // the call that sees 2 shows. An unparsable preference leaves nativeCountPref at
                // 0, so every connected call shows an ad.
                if (nativeCountPref == SplashActivity.nativeCount) {
                    var netInfo: NetworkInfo? = null

                    try {
                        val cm = context.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
                        netInfo = cm.activeNetworkInfo
                    } catch (e: java.lang.Exception) {
                    }
                    // Offline, the counter is not reset and nothing is shown; instead a
                    // ConnectivityReceiver is registered that reruns this method with the same
                    // arguments.
                    if (netInfo != null && netInfo.isConnected) {
                        SplashActivity.nativeCount = 0
                        showNativeAd(context, container, size)
                    } else {
                        // Retry once connectivity changes
                        val connReceiver: ConnectivityReceiver = ConnectivityReceiver(
                            { loadNativeAdIfReady(context, container, isFullWidth, size) }, 4
                        )
                        context.registerReceiver(connReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
                    }
                } else {
                    SplashActivity.nativeCount++
                }
            } else {
                SplashActivity.beforeClickNative--
            }
        }
    }

    /**
     * Each call flips facebookFirst, so successive calls try AdMob, then Facebook, then AdMob
     * again. Each turn first shows a shimmer placeholder shaped like the ad, which the ad later
     * replaces.
     */
    fun showNativeAd(context: Activity, container: FrameLayout, size: Int) {
        if (facebookFirst) {
            facebookFirst = false
            if (PreferenceUtils.getString(context, "ads_data", MODE_PRIVATE, "isNativeOn", "") == "1") {
                // Size 1 gets the small placeholder; sizes 2 and 3 get the large one, and size 3
                // hides its media area to match the ad layout without media.
                if (size == 1) {
                    loadingLayout = LayoutInflater.from(context).inflate(
                        R.layout.small_native_layout, null
                    ) as FrameLayout
                } else {
                    loadingLayout = LayoutInflater.from(context).inflate(
                        R.layout.large_native_loading, null
                    ) as FrameLayout

                    if (size == 3) {
                        loadingLayout!!.findViewById<RelativeLayout>(R.id.mediaviewLoading).visibility =
                            View.GONE
                    }
                }

                shimmerLayout = loadingLayout!!.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)
                if (shimmerLayout != null) {
                    shimmerLayout!!.startLayoutAnimation()
                }
                container.removeAllViews()
                container.addView(loadingLayout)

                // Preloaded ads are used before any new request, the first slot before the second,
                // and each slot is emptied once shown.
                if (firstCachedAdmobAd != null) {
                    showAdmobAd(context, container, firstCachedAdmobAd!!, size)
                    firstCachedAdmobAd = null
                } else if (secondCachedAdmobAd != null) {
                    showAdmobAd(context, container, secondCachedAdmobAd!!, size)
                    secondCachedAdmobAd = null
                } else {
                    // With no cached ad, a request is made only while nativeImpression is
                    // non-zero, and each request spends one; once it reaches 0, the placeholder
                    // stays.
                    if(SplashActivity.nativeImpression!=0){
                        SplashActivity.nativeImpression--

                        if (alternateLoad) {
                            alternateLoad = false
                            loadAdmobAdAlt(context, container, size)
                        } else {
                            alternateLoad = true
                            loadAdmobAd(context, container, size)
                        }
                    }


                }
            }
            else {
                // When AdMob ads are switched off, the turn is still used up, and only the shimmer
                // from an earlier placeholder is stopped; the container is left as it was.
                if (shimmerLayout != null) {
                    shimmerLayout!!.stopShimmer()
                }
            }
        } else {
            Log.e("hello12345678945661", " requeas for facebookNativeAd ")
            facebookFirst = true

            // The Facebook turn has its own switch, isFBNativeAdsOn, which does not depend on
            // isNativeOn.
            if (PreferenceUtils.getString(context, "ads_data", MODE_PRIVATE, "isFBNativeAdsOn", "") == "1") {
                loadingLayout = LayoutInflater.from(context).inflate(
                    R.layout.facebook_ads_loading, null
                ) as FrameLayout

                if (size == 1 || size == 3) {
                    loadingLayout!!.findViewById<View>(R.id.native_ad_media).visibility = View.GONE
                } else {
                    loadingLayout!!.findViewById<View>(R.id.native_ad_media).visibility = View.VISIBLE
                }

                shimmerLayout = loadingLayout!!.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)
                if (shimmerLayout != null) {
                    shimmerLayout!!.startLayoutAnimation()
                }

                container.removeAllViews()
                container.addView(loadingLayout)

                // The placeholder is shown now; loadFacebookAd either shows an already loaded ad
                // straight away or leaves the result to NativeAdEventHandler.
                loadFacebookAd(context, container, size)
            } else {
                if (shimmerLayout != null) {
                    shimmerLayout!!.stopShimmer()
                }
            }
        }
    }
}
