/*
 * Gives each post-call button its own listener instance carrying an action code, and dispatches to
 * the matching PostCallActivity method. Every action except 0 and 9 passes the clicked view on.
 */
package com.teltarix.icontacts;

import android.content.Intent;
import android.view.View;

import com.teltarix.icontacts.myservece.activitys.PostCallActivity;

/**
 * The post-call screen's clicks, chosen by action: 0 contacts tab, 1 recents tab, 2 WhatsApp,
 * 3 call back, 4 SMS, 5 unblock (confirmed), 6 add contact, 7 block (confirmed), 8 close,
 * 9 after a call placed from the SIM chooser, 10 block or unblock (asks first).
 */
public final class ViewClickListener implements View.OnClickListener {
    public final PostCallActivity activity;
    public final int action;

    public ViewClickListener(PostCallActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                // Action 0 opens MainActivity with the postclick extra set to "contact" and does
                // not finish this screen.
                Intent intent = new Intent(activity, MainActivity.class);
                intent.putExtra("postclick", "contact");
                activity.startActivity(intent);
                return;
            }
            case 1:
                // The recents handler is static, so the activity is passed to it explicitly.
                PostCallActivity.handleRecentClick(activity, view);
                return;
            case 2:
                activity.openWhatsApp(view);
                return;
            case 3:
                activity.callNumber(view);
                return;
            case 4:
                activity.sendSms(view);
                return;
            case 5:
                activity.blockNumber(view);
                return;
            case 6:
                activity.addToContacts(view);
                return;
            case 7:
                activity.addBlockedNumber(view);
                return;
            case 8:
                activity.closeActivity(view);
                return;
            case 9:
                // Action 9 calls finishActivity without the clicked view.
                activity.finishActivity();
                return;
            // Any code outside 0 to 9, not only 10, reaches toggleBlock.
            default:
                activity.toggleBlock(view);
        }
    }
}
