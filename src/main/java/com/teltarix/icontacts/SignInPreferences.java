/*
 * Gives one process-wide wrapper around a private preferences file, created lazily on first
 * request.
 */
package com.teltarix.icontacts;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.locks.ReentrantLock;

public final class SignInPreferences {
    public static final ReentrantLock instanceLock = new ReentrantLock();
    public static SignInPreferences instance;
    public final ReentrantLock lock = new ReentrantLock();
    public final SharedPreferences preferences;

    public SignInPreferences(Context context) {
        // MODE_PRIVATE: only this app can read the file.
        this.preferences = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
    }

    public static SignInPreferences getInstance(Context context) {
        // A null context fails here, before the lock is taken.
        Preconditions.checkNotNull(context);
        ReentrantLock reentrantLock = instanceLock;
        // The static lock makes creation happen once even when several threads call at the same
        // time. The finally block releases it even if construction throws.
        reentrantLock.lock();
        try {
            if (instance == null) {
                // The application context is kept instead of the caller's, so the singleton does
                // not hold on to an activity.
                instance = new SignInPreferences(context.getApplicationContext());
            }
            SignInPreferences signInPreference = instance;
            return signInPreference;
        } finally {
            reentrantLock.unlock();
        }
    }
}
