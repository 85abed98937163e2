/*
 * Runnable that ends an app-open ad flow. When there is a current activity and the stored
 * preference does not ask to keep it hidden, it dismisses the shared loading dialog held by
 * AppOpenManager. It then notifies the application-wide finish listener if one is set. The mode
 * given at construction picks the switch branch that runs.
 */
package com.teltarix.icontacts;

import android.app.Activity;
import android.content.Context;

import com.teltarix.icontacts.open.AppOpenManager;
import com.teltarix.icontacts.open.Myapplication;

public final class AppOpenAdTask implements Runnable {
	public final int mode;
	public final AppOpenManager manager;


	@Override
	public final void run() {
		switch (this.mode) {
			case 0:{
				Activity activity = AppOpenManager.currentActivity;
				// The dialog is dismissed only with a current activity and a stored
				// "isOpenAdsDialogHide" value other than "1". A missing value reads as "", so the
				// dialog is dismissed.
				if (activity != null && !Checks.areEqual(PreferenceUtils.getString(activity, "ads_data", Context.MODE_PRIVATE, "isOpenAdsDialogHide", ""), "1")) {
					AppOpenManager.dismissLoadingDialog();
				}

				// The listener is read from a static field when the task runs, so a listener set
				// after construction is still notified; a null listener is skipped.
				OpenAdFinishListener listener = Myapplication.openAdFinishListener;
				if (listener != null) {
					listener.invoke();
				}
				break;
			}
			default:{
				Activity activity = AppOpenManager.currentActivity;
				if (activity != null && !Checks.areEqual(PreferenceUtils.getString(activity, "ads_data", Context.MODE_PRIVATE, "isOpenAdsDialogHide", ""), "1")) {
					AppOpenManager.dismissLoadingDialog();
				}

				OpenAdFinishListener listener = Myapplication.openAdFinishListener;
				if (listener != null) {
					listener.invoke();
				}
			}
		}

	}

	public AppOpenAdTask(AppOpenManager manager, int mode) {
		super();
		this.mode = mode;
		this.manager = manager;
	}
}
