/*
 * Carries the values that updateCallerInfo needs, so that the lookup can run on a worker thread.
 */
package com.teltarix.icontacts;

import android.telecom.Call;

import com.teltarix.icontacts.myservece.activitys.ParentCallActivity;
import com.teltarix.icontacts.myservece.service.CallService;

/**
 * Looks up the caller's name, number and photo off the UI thread; a failed lookup is logged and
 * dropped.
 */
public final class CallerInfoTask implements Runnable {
    public final ParentCallActivity activity;
    public final Call call;
    public final boolean conference;
    public final ApiInfo apiInfo;
    public final CallService callService;

    public CallerInfoTask(ParentCallActivity activity, Call call, boolean conference, ApiInfo apiInfo, CallService callService) {
        this.activity = activity;
        this.call = call;
        this.conference = conference;
        this.apiInfo = apiInfo;
        this.callService = callService;
    }

    @Override
    public final void run() {
        // Any exception from the lookup is swallowed here, so a failed lookup leaves the screen as
        // it was and does not crash the worker thread.
        try {
            activity.updateCallerInfo(call, callService, apiInfo, conference);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
