/*
 * Starts the fake call screen whenever the fake-call alarm broadcast arrives.
 * FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context has no activity task.
 */
package com.teltarix.icontacts.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** The fake call's alarm (set by FackCallActivitySetting): starts the fake incoming call. */
public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        context.startActivity(new Intent(context, FackCallActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
