/*
 * Groups the Retrofit callback for the token upload with static helpers for leaving screens.
 * Retrofit calls onResponse for every HTTP reply, error codes included, so a rejected upload still
 * logs as sent with its status code. Only network or conversion errors reach onFailure.
 */
package com.teltarix.icontacts;

import android.app.Activity;
import android.util.Log;

import com.teltarix.icontacts.adutills.Response;
import com.teltarix.icontacts.contact.contactshow.ContactShowActivity;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * The push-token upload's callback, which only logs the outcome, and the screen-leaving steps
 * that several screens share.
 */
public final class DialogUtils implements Callback<Response> {

    @Override
    public final void onResponse(Call<Response> call, retrofit2.Response<Response> response) {
        Log.e("hello123456789", "token sent: " + response.code());
    }

    @Override
    public final void onFailure(Call<Response> call, Throwable t) {
        Log.e("hello123456789", "token not sent", t);
    }

    /** Closes a detail or settings screen. */
    public static void finishScreen(Activity activity) {
        activity.finish();
    }

    /** Runs the interstitial step (which ends at once while ads are off), then onFinished. */
    public static void showInterstitial(Activity activity, Runnable onFinished) {
        // showAd gets onFinished as a method reference, so the caller's next step runs when the ad
        // flow calls back.
        new AdStateHolder().showAd(activity, onFinished::run);
    }

    /** The contact screen's header back button: the same path as the back key. */
    public static void pressBack(ContactShowActivity activity) {
        activity.onBackPressed();
    }
}
