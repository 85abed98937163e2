/*
 * Tracks request failures and decides when the next request may go out. onResponse resets the
 * count on success, 401 or 404, and otherwise raises it and sets nextAttemptMillis from
 * getRetryDelay. canRequest allows a request when there are no failures or once that time has
 * passed.
 */
package com.teltarix.icontacts;

import java.util.concurrent.TimeUnit;

public final class RetryBackoff {
    public static final long MAX_DELAY_MILLIS = TimeUnit.MINUTES.toMillis(30);
    public static final long DAY_DELAY_MILLIS = TimeUnit.HOURS.toMillis(24);

    public final ClockUtils config = ClockUtils.getInstance();
    public int failureCount;
    public long nextAttemptMillis;

    public final synchronized boolean canRequest() {
        if (failureCount == 0) return true;
        return System.currentTimeMillis() > nextAttemptMillis;
    }

    public final synchronized void resetFailures() {
        failureCount = 0;
    }

    public final synchronized void onResponse(int statusCode) {
        // 401 and 404 count as final answers, so like 2xx they clear the failures instead of
        // scheduling a retry.
        if ((statusCode >= 200 && statusCode < 300) || statusCode == 401 || statusCode == 404) {
            resetFailures();
            return;
        }
        // The count rises before getRetryDelay reads it, so the first failure uses 2^1.
        failureCount++;
        long delayMillis = getRetryDelay(statusCode);
        nextAttemptMillis = System.currentTimeMillis() + delayMillis;
    }

    // Rate limits and server errors back off exponentially with jitter; other failures wait a day.
    public final synchronized long getRetryDelay(int statusCode) {
        boolean backoff = statusCode == 429 || (statusCode >= 500 && statusCode < 600);
        if (!backoff) return DAY_DELAY_MILLIS;
        // The exponent gives milliseconds: after three failures the delay is 8 ms plus up to 999
        // ms of jitter, and the 30-minute cap is reached only after about 21 failures.
        double exp = Math.pow(2.0, failureCount);
        long jitter = (long) (Math.random() * 1000);
        return (long) Math.min(exp + jitter, MAX_DELAY_MILLIS);
    }
}
