/*
 * Handles the Retrofit reply that carries the remote ad config for the splash screen. When a
 * response arrives, onResponse copies the body's values into the private "ads_data" preferences
 * and reloads the stored counters into static fields of SplashActivity. It then reads the same
 * preferences again to decide whether to call Myapplication.disableAds, whether to force isAdsOn
 * to "0", whether to start an AppOpenManager, and which admob and Facebook interstitial and native
 * ads to preload. Apart from the stop-ads version check, these decisions read the committed
 * preferences rather than the body, so with an empty body they follow the values saved on earlier
 * runs. Both onResponse and onFailure end by passing the stored intent to SplashActivity.loadAd,
 * which returns control to the splash screen.
 */
package com.teltarix.icontacts;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.teltarix.icontacts.adutills.Response;
import com.teltarix.icontacts.open.AppOpenManager;
import com.teltarix.icontacts.open.Myapplication;
import com.facebook.ads.InterstitialAd;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Receives the remote ad config for the splash screen: kind 0, with the activity as target and
 * the intent as extra.
 */
public final class AdConfigCallback implements Callback<Response> {
   // 0: stores the splash ad config
   public final int kind;
   /**
    * The SplashActivity whose preferences this callback reads and writes, and whose loadAd ends
    * both callbacks; it is typed Object and is cast inside the kind switch.
    */
   public final Object target;
   /**
    * The Intent given unchanged to SplashActivity.loadAd once the config has been handled.
    */
   public final Object extra;

   /**
    * Always sets kind 0, the only kind that either switch handles.
    */
   public AdConfigCallback(SplashActivity activity, Intent intent) {
      kind = 0;
      target = activity;
      extra = intent;
   }

   @Override
   public final void onResponse(Call<Response> call, retrofit2.Response<Response> response) {
      int kind = this.kind;
      Object extra = this.extra;
      Object target = this.target;
      // Case 0 is the only branch; it runs the whole splash config flow and returns right after
      // loadAd.
      switch (kind) {
         case 0: {
            Checks.checkParamNotNull(call, "call");
            Checks.checkParamNotNull(response, "response");
            // When activity is null, the branch below leaves both preferences and editor null
            // instead of calling getSharedPreferences.
            SplashActivity activity = (SplashActivity) target;
            SharedPreferences.Editor editor;
            SharedPreferences preferences;
            if (activity != null) {
               // Every read and write in this method uses this one private "ads_data" file, so the
               // values committed here are the ones the checks further down read back.
               preferences = activity.getSharedPreferences("ads_data", Context.MODE_PRIVATE);
               Checks.checkNotNull(preferences);
               editor = preferences.edit();
            } else {
               preferences = null;
               editor = null;
            }

            // Retrofit gives a null body for a non-success HTTP status; then nothing is written,
            // and the rest of the method works from the config stored by an earlier run.
            Response adConfigResponse = response.body();

            if (adConfigResponse != null) {
               Checks.checkNotNull(editor);
               // Each value is stored as the String its getter returns, including flags and
               // counts; later the flags are compared with "1" and the counts are run through
               // Integer.parseInt.
               editor.putString("isAdsOn", adConfigResponse.isAdsOn());
               editor.putString("isSplashInterOn", adConfigResponse.isSplashInterOn());
               editor.putString("isSplashOpenOn", adConfigResponse.isSplashOpenOn());
               editor.putString("bannerId", adConfigResponse.getBannerId());
               editor.putString("nativeId", adConfigResponse.getNativeId());
               editor.putString("interstialId", adConfigResponse.getInterstialId());
               editor.putString("appopenId", adConfigResponse.getAppopenId());
               editor.putString("isBothAdidUse", adConfigResponse.isBothAdidUse());
               editor.putString("secBannerId", adConfigResponse.getSecBannerId());
               editor.putString("secNativeId", adConfigResponse.getSecNativeId());
               editor.putString("secInterstialId", adConfigResponse.getSecInterstialId());
               editor.putString("secAppopenId", adConfigResponse.getSecAppopenId());
               editor.putString("addButtonColor", adConfigResponse.getAddButtonColor());
               editor.putString("beforeClickInter", adConfigResponse.getBeforeClickInter());
               editor.putString("beforeClickNative", adConfigResponse.getBeforeClickNative());
               editor.putString("nativeCount", adConfigResponse.getNativeCount());
               editor.putString("interCount", adConfigResponse.getInterCount());
               editor.putString("appOpenCount", adConfigResponse.getAppOpenCount());
               editor.putString("nativeImpression", adConfigResponse.getNativeImpression());
               editor.putString("interImpression", adConfigResponse.getInterImpression());
               editor.putString("appOpenImpression", adConfigResponse.getAppOpenImpression());
               editor.putString("isBannerOn", adConfigResponse.isBannerOn());
               editor.putString("isNativeOn", adConfigResponse.isNativeOn());
               editor.putString("isInterOn", adConfigResponse.isInterOn());
               editor.putString("isOpenOn", adConfigResponse.isOpenOn());
               editor.putString("isMobileBackOn", adConfigResponse.isMobileBackOn());
               editor.putString("isToolBackOn", adConfigResponse.isToolBackOn());
               editor.putString("isexitNative", adConfigResponse.getIsexitNative());
               editor.putString("isOpenAdFailedShow", adConfigResponse.isOpenAdFailedShow());
               editor.putString("fbInterestialID", adConfigResponse.getFbInterestialID());
               editor.putString("fbNativeID", adConfigResponse.getFbNativeID());
               editor.putString("fbNativeBannerID", adConfigResponse.getFbNativeBannerID());
               editor.putString("isFBInterestialAdsOn", adConfigResponse.isFBInterestialAdsOn());
               editor.putString("isFBNativeAdsOn", adConfigResponse.isFBNativeAdsOn());
               editor.putString("isFBNativeFirst", adConfigResponse.isFBNativeFirst());
               editor.putString("isAdmobNativeFirst", adConfigResponse.isAdmobNativeFirst());
               editor.putString("isFbIntrestialFirst", adConfigResponse.isFbIntrestialFirst());
               editor.putString("isAdmobIntrestialFirst", adConfigResponse.isAdmobIntrestialFirst());
               editor.putString("isAdMobFailedFbAdsOn", adConfigResponse.isAdMobFailedFbAdsOn());
               editor.putString("fbInterestialsLoadtime", adConfigResponse.getFbInterestialsLoadtime());
               editor.putString("fbImpression", adConfigResponse.getFbImpression());
               editor.putString("isFbFailedAdmobAdsOn", adConfigResponse.isFbFailedAdmobAdsOn());
               editor.putString("isSplashAdsDialogOn", adConfigResponse.isSplashAdsDialogOn());
               editor.putString("isSplashFbFirst", adConfigResponse.isSplashFbFirst());
               editor.putString("isSplashAdmobFailedFbShow", adConfigResponse.isSplashAdmobFailedFbShow());
               editor.putString("isSplashFbFailedAdmobShow", adConfigResponse.isSplashFbFailedAdmobShow());
               editor.putString("isSplashOpenAdFailedInterestialShow", adConfigResponse.isSplashOpenAdFailedInterestialShow());
               editor.putString("isFbFailedAdmobAdsOnNative", adConfigResponse.isFbFailedAdmobAdsOnNative());
               editor.putString("isAdmobFailedFbAdsOnNative", adConfigResponse.isAdmobFailedFbAdsOnNative());
               editor.putString("isPreLoadInterestials", adConfigResponse.isPreLoadInterestials());
               editor.putString("isPreLoadNative", adConfigResponse.isPreLoadNative());
               // The key isStartScreenOn is filled from isPreLoadFbNative, and this same key is
               // the last gate before loadFacebookNativeAd near the end of the method.
               editor.putString("isStartScreenOn", adConfigResponse.isPreLoadFbNative());
               editor.putString("isPreLoadFbInteretial", adConfigResponse.isPreLoadFbInteretial());
               editor.putString("isPreLoadOpenAds", adConfigResponse.isPreLoadOpenAds());
               Checks.checkNotNull(preferences);
               // getBoolean sees only committed data, not the puts still pending in editor, so
               // this branch runs only until some run has committed isFirstTimeOpen. Only that run
               // stores reviewDialogueCounter; on later runs the saved counter is kept and is not
               // replaced by the server value.
               if (!preferences.getBoolean("isFirstTimeOpen", false)) {
                  editor.putString("reviewDialogueCounter", adConfigResponse.getReviewDialogueCounter());
                  editor.putBoolean("isFirstTimeOpen", true);
                  // This commit also writes every put made above it, so a first run saves the
                  // config in two commits; the commit below adds the keys that follow.
                  editor.commit();
               }

               // These keys are put on every run, after the first-run block, so they are written
               // by the final commit.
               editor.putString("privacyPolicyLink", adConfigResponse.getPrivacyPolicyLink());
               editor.putString("redirectLink", adConfigResponse.getRedirectLink());
               editor.putString("openAdsLoadsTime", adConfigResponse.getOpenAdsLoadTime());
               editor.putString("isClearLoadedAds", adConfigResponse.isClearLoadedAds());
               editor.putString("isOpenAdsDialogHide", adConfigResponse.isOpenAdsDialogHide());
               editor.putString("isOpenAdsDialogHideNew", adConfigResponse.isOpenAdsDialogHideNew());
               editor.putString("reward_ads_id", adConfigResponse.getReward_ads_id());
               // commit() writes synchronously, so the counter parsing and the gate checks below
               // read the new values.
               editor.commit();
            }

            // Parses the stored counters into SplashActivity's static ints in a fixed order. Any
            // failure jumps to the empty catch. A missing key gives the default "", which makes
            // parseInt throw NumberFormatException, and a non-numeric value does the same.
            // Counters parsed before the failure keep their new values, and the rest keep what
            // they held before. For example, with beforeClickInter "3" and beforeClickNative "x",
            // beforeClickInter becomes 3 and every counter from beforeClickNative to
            // counterReviewDialog is left unchanged.
            try {
               Context context = (SplashActivity) target;
               SharedPreferences beforeClickInterPrefs;
               if (context != null) {
                  beforeClickInterPrefs = context.getSharedPreferences("ads_data", Context.MODE_PRIVATE);
                  Checks.checkNotNull(beforeClickInterPrefs);
                  beforeClickInterPrefs.edit();
               } else {
                  beforeClickInterPrefs = null;
               }
               Checks.checkNotNull(beforeClickInterPrefs);
               String beforeClickInter = beforeClickInterPrefs.getString("beforeClickInter", "");
               Checks.checkNotNull(beforeClickInter);
               // parseInt does not trim its input, so " 3" throws, while "-1" is read as -1.
               SplashActivity.beforeClickInter = Integer.parseInt(beforeClickInter);

               Context beforeClickNativeContext = (SplashActivity) target;
               SharedPreferences beforeClickNativePrefs;
               if (beforeClickNativeContext != null) {
                  beforeClickNativePrefs = beforeClickNativeContext.getSharedPreferences("ads_data", Context.MODE_PRIVATE);
                  Checks.checkNotNull(beforeClickNativePrefs);
                  beforeClickNativePrefs.edit();
               } else {
                  beforeClickNativePrefs = null;
               }
               Checks.checkNotNull(beforeClickNativePrefs);
               String beforeClickNative = beforeClickNativePrefs.getString("beforeClickNative", "");
               Checks.checkNotNull(beforeClickNative);
               SplashActivity.beforeClickNative = Integer.parseInt(beforeClickNative);

               Context interCountContext = (SplashActivity) target;
               SharedPreferences interCountPrefs;
               if (interCountContext != null) {
                  interCountPrefs = interCountContext.getSharedPreferences("ads_data", Context.MODE_PRIVATE);
                  Checks.checkNotNull(interCountPrefs);
                  interCountPrefs.edit();
               } else {
                  interCountPrefs = null;
               }
               Checks.checkNotNull(interCountPrefs);
               String interCount = interCountPrefs.getString("interCount", "");
               Checks.checkNotNull(interCount);
               // interCount is read only if both beforeClick values parsed, because of the order
               // inside the try.
               SplashActivity.interCount = Integer.parseInt(interCount);

               Context nativeCountContext = (SplashActivity) target;
               SharedPreferences nativeCountPrefs;
               if (nativeCountContext != null) {
                  nativeCountPrefs = nativeCountContext.getSharedPreferences("ads_data", Context.MODE_PRIVATE);
                  Checks.checkNotNull(nativeCountPrefs);
                  nativeCountPrefs.edit();
               } else {
                  nativeCountPrefs = null;
               }
               Checks.checkNotNull(nativeCountPrefs);
               String nativeCount = nativeCountPrefs.getString("nativeCount", "");
               Checks.checkNotNull(nativeCount);
               SplashActivity.nativeCount = Integer.parseInt(nativeCount);

               Context appOpenCountContext = (SplashActivity) target;
               SharedPreferences appOpenCountPrefs;
               if (appOpenCountContext != null) {
                  appOpenCountPrefs = appOpenCountContext.getSharedPreferences("ads_data", Context.MODE_PRIVATE);
                  Checks.checkNotNull(appOpenCountPrefs);
                  appOpenCountPrefs.edit();
               } else {
                  appOpenCountPrefs = null;
               }
               Checks.checkNotNull(appOpenCountPrefs);
               String appOpenCount = appOpenCountPrefs.getString("appOpenCount", "");
               Checks.checkNotNull(appOpenCount);
               // appOpenCount fills SplashActivity.appOpenCount only if the four counters before
               // it all parsed.
               SplashActivity.appOpenCount = Integer.parseInt(appOpenCount);

               Context nativeImpressionContext = (SplashActivity) target;
               SharedPreferences nativeImpressionPrefs;
               if (nativeImpressionContext != null) {
                  nativeImpressionPrefs = nativeImpressionContext.getSharedPreferences("ads_data", Context.MODE_PRIVATE);
                  Checks.checkNotNull(nativeImpressionPrefs);
                  nativeImpressionPrefs.edit();
               } else {
                  nativeImpressionPrefs = null;
               }
               Checks.checkNotNull(nativeImpressionPrefs);
               String nativeImpression = nativeImpressionPrefs.getString("nativeImpression", "");
               Checks.checkNotNull(nativeImpression);
               SplashActivity.nativeImpression = Integer.parseInt(nativeImpression);

               Context interImpressionContext = (SplashActivity) target;
               SharedPreferences interImpressionPrefs;
               if (interImpressionContext != null) {
                  interImpressionPrefs = interImpressionContext.getSharedPreferences("ads_data", Context.MODE_PRIVATE);
                  Checks.checkNotNull(interImpressionPrefs);
                  interImpressionPrefs.edit();
               } else {
                  interImpressionPrefs = null;
               }
               Checks.checkNotNull(interImpressionPrefs);
               String interImpression = interImpressionPrefs.getString("interImpression", "");
               Checks.checkNotNull(interImpression);
               SplashActivity.interImpression = Integer.parseInt(interImpression);

               Context appOpenImpressionContext = (SplashActivity) target;
               SharedPreferences appOpenImpressionPrefs;
               if (appOpenImpressionContext != null) {
                  appOpenImpressionPrefs = appOpenImpressionContext.getSharedPreferences("ads_data", Context.MODE_PRIVATE);
                  Checks.checkNotNull(appOpenImpressionPrefs);
                  appOpenImpressionPrefs.edit();
               } else {
                  appOpenImpressionPrefs = null;
               }
               Checks.checkNotNull(appOpenImpressionPrefs);
               String appOpenImpression = appOpenImpressionPrefs.getString("appOpenImpression", "");
               Checks.checkNotNull(appOpenImpression);
               SplashActivity.appOpenImpression = Integer.parseInt(appOpenImpression);

               Context fbImpressionContext = (SplashActivity) target;
               SharedPreferences fbImpressionPrefs;
               if (fbImpressionContext != null) {
                  fbImpressionPrefs = fbImpressionContext.getSharedPreferences("ads_data", Context.MODE_PRIVATE);
                  Checks.checkNotNull(fbImpressionPrefs);
                  fbImpressionPrefs.edit();
               } else {
                  fbImpressionPrefs = null;
               }
               Checks.checkNotNull(fbImpressionPrefs);
               String fbImpression = fbImpressionPrefs.getString("fbImpression", "");
               Checks.checkNotNull(fbImpression);
               // The value read from fbImpression is stored in SplashActivity.counterFBImpression.
               SplashActivity.counterFBImpression = Integer.parseInt(fbImpression);

               Context reviewDialogContext = (SplashActivity) target;
               SharedPreferences reviewDialogPrefs;
               if (reviewDialogContext != null) {
                  reviewDialogPrefs = reviewDialogContext.getSharedPreferences("ads_data", Context.MODE_PRIVATE);
                  Checks.checkNotNull(reviewDialogPrefs);
                  reviewDialogPrefs.edit();
               } else {
                  reviewDialogPrefs = null;
               }
               Checks.checkNotNull(reviewDialogPrefs);
               String reviewDialogueCounter = reviewDialogPrefs.getString("reviewDialogueCounter", "");
               Checks.checkNotNull(reviewDialogueCounter);
               // This counter is parsed last, so a failure at any earlier step skips it. Its
               // stored value is the one written on the first run, not the value in the latest
               // response.
               SplashActivity.counterReviewDialog = Integer.parseInt(reviewDialogueCounter);
            } catch (Exception e) {
            }

            // From here on the flow reads the freshly committed preferences, not the body; the
            // stop-ads version check is the one exception.
            SharedPreferences splashOpenPrefs;
            if (activity != null) {
               splashOpenPrefs = activity.getSharedPreferences("ads_data", Context.MODE_PRIVATE);
               Checks.checkNotNull(splashOpenPrefs);
               splashOpenPrefs.edit();
            } else {
               splashOpenPrefs = null;
            }

            // When isPrefEqual reports that isSplashOpenOn matches "1", only isAdActivityOpen is
            // set. Otherwise Myapplication.disableAds is called. In both cases the method goes on
            // to the next check.
            if (PreferenceUtils.isPrefEqual(splashOpenPrefs, "isSplashOpenOn", "", "1")) {
               Myapplication.isAdActivityOpen = true;
            } else {
               new Myapplication();
               Myapplication.disableAds();
            }

            SharedPreferences splashInterPrefs;
            if (activity != null) {
               splashInterPrefs = activity.getSharedPreferences("ads_data", Context.MODE_PRIVATE);
               Checks.checkNotNull(splashInterPrefs);
               splashInterPrefs.edit();
            } else {
               splashInterPrefs = null;
            }

            // This test does not depend on the one above: an isSplashInterOn of "1" also leads to
            // disableAds. With both splash flags at "1", isAdActivityOpen is set and disableAds is
            // still called.
            if (PreferenceUtils.isPrefEqual(splashInterPrefs, "isSplashInterOn", "", "1")) {
               new Myapplication();
               Myapplication.disableAds();
            }

            // The body is fetched again, and this block is skipped when it is null. Unlike the
            // stored flags above, this check does not fall back to an earlier run's value.
            Object body = response.body();
            // The stop-ads version name must equal "12.0.5" exactly. On a match, isAdsOn is
            // overwritten with "0" after the config commit above. Because this happens before the
            // preload checks, each of them then finds "0" rather than "1" under isAdsOn. A later
            // response without that version name writes isAdsOn from the server again.
            if (body != null && Checks.areEqual(((Response) body).getStopAdsByVersionName(), "12.0.5")) {
               SharedPreferences.Editor stopAdsEditor;
               if (activity != null) {
                  SharedPreferences stopAdsPrefs = activity.getSharedPreferences("ads_data", Context.MODE_PRIVATE);
                  Checks.checkNotNull(stopAdsPrefs);
                  stopAdsEditor = stopAdsPrefs.edit();
               } else {
                  stopAdsEditor = null;
               }

               Checks.checkNotNull(stopAdsEditor);
               stopAdsEditor.putString("isAdsOn", "0");
               stopAdsEditor.commit();
            }

            // This step runs only when Myapplication.adManager is set; with it null, no
            // AppOpenManager is built on this response.
            AdManager adManager = Myapplication.adManager;
            if (adManager != null) {
               SharedPreferences appOpenPrefs;
               if (activity != null) {
                  appOpenPrefs = activity.getSharedPreferences("ads_data", Context.MODE_PRIVATE);
                  Checks.checkNotNull(appOpenPrefs);
                  appOpenPrefs.edit();
               } else {
                  appOpenPrefs = null;
               }

               Checks.checkNotNull(appOpenPrefs);
               String appOpenId = appOpenPrefs.getString("appopenId", "");
               Checks.checkNotNull(appOpenId);
               // isSplashVisible is static and is set before the constructor runs, so only the
               // first response in the process, with adManager present, reaches the AppOpenManager
               // constructor; later responses skip it.
               if (!Myapplication.isSplashVisible) {
                  Myapplication.isSplashVisible = true;
                  Myapplication application = adManager.application;
                  // Uses appopenId from preferences, which is "" if no config has ever been
                  // stored, together with the application held by adManager.
                  new AppOpenManager(application, appOpenId);
               }
            }

            SharedPreferences interOnPrefs;
            if (activity != null) {
               interOnPrefs = activity.getSharedPreferences("ads_data", Context.MODE_PRIVATE);
               Checks.checkNotNull(interOnPrefs);
               interOnPrefs.edit();
            } else {
               interOnPrefs = null;
            }

            // The four preload blocks share one pattern. A per-format switch, the global isAdsOn
            // and a per-format preload flag must all match "1" before the load starts. The blocks
            // are independent, so any mix of them can run on one response; for example, isInterOn
            // "1", isAdsOn "1" and isPreLoadInterestials "0" skip only this interstitial load.
            if (PreferenceUtils.isPrefEqual(interOnPrefs, "isInterOn", "", "1")) {
               SharedPreferences adsOnPrefs;
               if (activity != null) {
                  adsOnPrefs = activity.getSharedPreferences("ads_data", Context.MODE_PRIVATE);
                  Checks.checkNotNull(adsOnPrefs);
                  adsOnPrefs.edit();
               } else {
                  adsOnPrefs = null;
               }

               if (PreferenceUtils.isPrefEqual(adsOnPrefs, "isAdsOn", "", "1")) {
                  SharedPreferences preloadPrefs;
                  if (activity != null) {
                     preloadPrefs = activity.getSharedPreferences("ads_data", Context.MODE_PRIVATE);
                     Checks.checkNotNull(preloadPrefs);
                     preloadPrefs.edit();
                  } else {
                     preloadPrefs = null;
                  }

                  if (PreferenceUtils.isPrefEqual(preloadPrefs, "isPreLoadInterestials", "", "1")) {
                     // The activity is passed to AdStateHolder.loadInterstitial.
                     AdStateHolder.loadInterstitial(activity);
                  }
               }
            }

            SharedPreferences nativeOnPrefs;
            if (activity != null) {
               nativeOnPrefs = activity.getSharedPreferences("ads_data", Context.MODE_PRIVATE);
               Checks.checkNotNull(nativeOnPrefs);
               nativeOnPrefs.edit();
            } else {
               nativeOnPrefs = null;
            }

            // Admob native preload, gated by isNativeOn, isAdsOn and isPreLoadNative in that
            // order.
            if (PreferenceUtils.isPrefEqual(nativeOnPrefs, "isNativeOn", "", "1")) {
               SharedPreferences adsOnPrefs;
               if (activity != null) {
                  adsOnPrefs = activity.getSharedPreferences("ads_data", Context.MODE_PRIVATE);
                  Checks.checkNotNull(adsOnPrefs);
                  adsOnPrefs.edit();
               } else {
                  adsOnPrefs = null;
               }

               if (PreferenceUtils.isPrefEqual(adsOnPrefs, "isAdsOn", "", "1")) {
                  SharedPreferences preloadPrefs;
                  if (activity != null) {
                     preloadPrefs = activity.getSharedPreferences("ads_data", Context.MODE_PRIVATE);
                     Checks.checkNotNull(preloadPrefs);
                     preloadPrefs.edit();
                  } else {
                     preloadPrefs = null;
                  }

                  if (PreferenceUtils.isPrefEqual(preloadPrefs, "isPreLoadNative", "", "1")) {
                     // Each preload creates a new NativeAdManager, and the activity is handed to
                     // it.
                     new NativeAdManager().preloadNativeAdmob(activity);
                  }
               }
            }

            SharedPreferences fbInterOnPrefs;
            if (activity != null) {
               fbInterOnPrefs = activity.getSharedPreferences("ads_data", Context.MODE_PRIVATE);
               Checks.checkNotNull(fbInterOnPrefs);
               fbInterOnPrefs.edit();
            } else {
               fbInterOnPrefs = null;
            }

            // Facebook interstitial preload, gated by isFBInterestialAdsOn, isAdsOn and
            // isPreLoadFbInteretial.
            if (PreferenceUtils.isPrefEqual(fbInterOnPrefs, "isFBInterestialAdsOn", "", "1")) {
               SharedPreferences adsOnPrefs;
               if (activity != null) {
                  adsOnPrefs = activity.getSharedPreferences("ads_data", Context.MODE_PRIVATE);
                  Checks.checkNotNull(adsOnPrefs);
                  adsOnPrefs.edit();
               } else {
                  adsOnPrefs = null;
               }

               if (PreferenceUtils.isPrefEqual(adsOnPrefs, "isAdsOn", "", "1")) {
                  SharedPreferences preloadPrefs;
                  if (activity != null) {
                     preloadPrefs = activity.getSharedPreferences("ads_data", Context.MODE_PRIVATE);
                     Checks.checkNotNull(preloadPrefs);
                     preloadPrefs.edit();
                  } else {
                     preloadPrefs = null;
                  }

                  if (PreferenceUtils.isPrefEqual(preloadPrefs, "isPreLoadFbInteretial", "", "1")) {
                     Checks.checkParamNotNull(activity, "activity");
                     SharedPreferences fbPrefs = activity.getSharedPreferences("ads_data", Context.MODE_PRIVATE);
                     Checks.checkNotNull(fbPrefs);
                     fbPrefs.edit();
                     // Uses the fbInterestialID saved above. The new InterstitialAd is assigned to
                     // the static AdStateHolder.fbInterstitialAd before loadAd() is called,
                     // replacing any instance held there.
                     String fbInterstitialId = fbPrefs.getString("fbInterestialID", "");
                     Checks.checkNotNull(fbInterstitialId);
                     (AdStateHolder.fbInterstitialAd = new InterstitialAd(activity, fbInterstitialId)).loadAd();
                  }
               }
            }

            SharedPreferences fbNativeOnPrefs;
            if (activity != null) {
               fbNativeOnPrefs = activity.getSharedPreferences("ads_data", Context.MODE_PRIVATE);
               Checks.checkNotNull(fbNativeOnPrefs);
               fbNativeOnPrefs.edit();
            } else {
               fbNativeOnPrefs = null;
            }

            // Facebook native preload. Its last gate is isStartScreenOn, the key that was written
            // from isPreLoadFbNative.
            if (PreferenceUtils.isPrefEqual(fbNativeOnPrefs, "isFBNativeAdsOn", "", "1")) {
               SharedPreferences adsOnPrefs;
               if (activity != null) {
                  adsOnPrefs = activity.getSharedPreferences("ads_data", Context.MODE_PRIVATE);
                  Checks.checkNotNull(adsOnPrefs);
                  adsOnPrefs.edit();
               } else {
                  adsOnPrefs = null;
               }

               if (PreferenceUtils.isPrefEqual(adsOnPrefs, "isAdsOn", "", "1")) {
                  SharedPreferences startScreenPrefs;
                  if (activity != null) {
                     startScreenPrefs = activity.getSharedPreferences("ads_data", Context.MODE_PRIVATE);
                     Checks.checkNotNull(startScreenPrefs);
                     startScreenPrefs.edit();
                  } else {
                     startScreenPrefs = null;
                  }

                  if (PreferenceUtils.isPrefEqual(startScreenPrefs, "isStartScreenOn", "", "1")) {
                     new NativeAdManager().loadFacebookNativeAd(activity);
                  }
               }
            }

            // Reached after all the checks, whatever they decided, including an empty body or a
            // counter error that was swallowed, so the splash moves on with the original intent.
            activity.loadAd((Intent) extra);
            return;
         }
      }
   }

   /**
    * Kind 0 writes no preference on failure and goes on to SplashActivity.loadAd with the config
    * of earlier runs, so the splash is not left up.
    */
   @Override
   public final void onFailure(Call<Response> call, Throwable t) {
      // The failure path does not read t or change any preference; it only passes the saved intent
      // on.
      int kind = this.kind;
      Object target = this.target;
      switch (kind) {
         case 0:
            // call and t go only to these guards; neither is used after them.
            Checks.checkParamNotNull(call, "call");
            Checks.checkParamNotNull(t, "t");
            ((SplashActivity) target).loadAd((Intent) this.extra);
            // Nothing after loadAd runs, so a failed request leaves the static counters and
            // preloads as they were.
            return;
      }
   }
}
