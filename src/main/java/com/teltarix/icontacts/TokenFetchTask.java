/*
 * Runnable with two modes. Mode 0 reads the stored token and completes the callback with it, or
 * with an exception when it is empty. Any other mode hands a new mode-0 task to the owner's
 * executor.
 */
package com.teltarix.icontacts;

import android.text.TextUtils;

public final class TokenFetchTask implements Runnable {

    public final int mode;

    public final ScheduledTask owner;
    public final ActiveRequestQueue callback;


    @Override
    public final void run() {
        switch (mode) {

            case 0:
                String token = ServiceRegistry.INSTANCE.settings.getStore().getSnapshot().token;
                // TextUtils.isEmpty treats null and "" alike, so either one completes the callback
                // with an exception.
                if (!TextUtils.isEmpty(token)) {
                    callback.set(token);
                } else {
                    callback.setException(new Exception());
                }
                return;

            default:
                ScheduledTask s = owner;
                ActiveRequestQueue o = callback;

                // The read moves onto the owner's executor; the new task keeps the same owner and
                // callback.
                TokenFetchTask task = new TokenFetchTask(s, o, 0);
                s.executor.execute(task);
        }
    }


    public TokenFetchTask(ScheduledTask s, ActiveRequestQueue o, int mode) {
        this.mode = mode;
        this.owner = s;
        this.callback = o;
    }
}
