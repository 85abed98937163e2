/*
 * Reports whether the context's user is unlocked by casting ContextHelper's user manager to
 * UserManager and calling isUserUnlocked.
 */
package com.teltarix.icontacts;

import android.content.Context;
import android.os.UserManager;

public abstract class UserUnlockChecker {
    public static boolean isUserUnlocked2(Context context) {
        return ((UserManager) ContextHelper.getUserManager(context)).isUserUnlocked();
    }
}
