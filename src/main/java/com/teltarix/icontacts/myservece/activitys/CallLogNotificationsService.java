package com.teltarix.icontacts.myservece.activitys;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.teltarix.icontacts.open.Myapplication;

/**
 * Service that receives the missed-call update action forwarded by MissedCallNotificationReceiver.
 */
public final class CallLogNotificationsService extends IntentService {
	public static final int DEFAULT_ID;

	static {
		DEFAULT_ID = 0;
	}

	public CallLogNotificationsService() {
		super(CallLogNotificationsService.class.getName());
	}

	@Override
	public final void onHandleIntent(Intent intent) {
		Context applicationContext = getApplicationContext();
		int checkPermission = applicationContext.checkPermission(android.Manifest.permission.READ_CALL_LOG, 0, 0);

		((Myapplication) getApplicationContext()).getClass();

		// The intent is looked at only when READ_CALL_LOG is granted.
		if (intent != null && checkPermission == PackageManager.PERMISSION_GRANTED) {
			String action = intent.getAction();
			if (action != null) {
				// The action is recognised, but no work is done for it.
				action.equals("com.teltarix.icontacts.screen.service.UPDATE_MISSED_CALL_NOTIFICATIONS");
			}
		}
	}
}
