package com.teltarix.icontacts;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.teltarix.icontacts.myservece.utils.ReminderBroadcastReceiver;

/**
 * action selects the behaviour: 0 toggles the remind panel, 1 calls cleanUpCall, 2 toggles quick
 * messages, 3 answers, and any other value schedules a reminder.
 */
public final class CallActionClickListener implements View.OnClickListener {
    public final int action;
    public final IncomingCallViews views;

    public CallActionClickListener(IncomingCallViews ExCallController, int i) {
        this.action = i;

        this.views = ExCallController;
    }

    @Override
    public final void onClick(View view) {

        int i = this.action;
        if (i == 0) {
            // The remind and message panels are exclusive: opening one hides the other and clears
            // its flag.
            if (!this.views.vibrating) {
                this.views.messageContainer.setVisibility(View.GONE);
                this.views.silenced = false;
                this.views.vibrating = true;
                this.views.remindContainer.setVisibility(View.VISIBLE);
            } else {
                this.views.messageContainer.setVisibility(View.GONE);
                this.views.silenced = false;
                this.views.vibrating = false;
                this.views.remindContainer.setVisibility(View.GONE);
            }
        } else if (i == 1) {
            this.views.cleanUpCall();
            this.views.messageContainer.setVisibility(View.GONE);
            this.views.remindContainer.setVisibility(View.GONE);
            this.views.vibrating = false;
            this.views.silenced = false;
        } else if (i == 2) {
            if (!this.views.silenced) {
                this.views.messageContainer.setVisibility(View.VISIBLE);
                this.views.remindContainer.setVisibility(View.GONE);
                this.views.vibrating = false;
                this.views.silenced = true;
                // Default replies are inserted only once; the preference flag keeps later opens
                // from adding them again.
                if (!PrefsHelper.getBoolean("inserss")) {
                    this.views.helper.addMessage("Can’t talk right now.");
                    this.views.helper.addMessage("I’ll Call you later.");
                    this.views.helper.addMessage("I’ll Call my way.");
                    this.views.helper.addMessage("Can’t talk now. Call me later.");
                    PrefsHelper.putBoolean("inserss", true);
                }
                if (this.views.pendingItems != null) {
                    this.views.pendingItems.clear();
                    // The list is replaced with the helper's current messages; entries with null
                    // text are not copied into selectedItems.
                    this.views.pendingItems = this.views.helper.getMessages();
                    for (int i2 = 0; i2 < this.views.pendingItems.size(); i2++) {
                        if (((QuickResponse) this.views.pendingItems.get(i2)).text != null) {
                            this.views.selectedItems.add(new QuickResponse(
                                    ((QuickResponse) this.views.pendingItems.get(i2)).id,
                                    ((QuickResponse) this.views.pendingItems.get(i2)).text));
                        }
                    }
                }
                // The message list is hidden when there are no messages.
                this.views.contactList.setVisibility(this.views.pendingItems.size() != 0 ? View.VISIBLE : View.GONE);
                this.views.controller = new QuickReplyAdapter(this.views, this.views.activity,
                        this.views.pendingItems,
                        1);
                this.views.contactList.setLayoutManager(new LinearLayoutManager(this.views.activity, LinearLayoutManager.VERTICAL, false));
                this.views.contactList.setAdapter(this.views.controller);
            } else {
                this.views.messageContainer.setVisibility(View.GONE);
                this.views.silenced = false;
            }
        } else if (i == 3) {
            this.views.answerCall();
            this.views.messageContainer.setVisibility(View.GONE);
            this.views.silenced = false;
        } else {
            Context context = views.activity;
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

            long[] reminderIntervals = {
                    5 * 60 * 1000,  // 5 minutes in milliseconds
                    10 * 60 * 1000, // 10 minutes in milliseconds
                    30 * 60 * 1000  // 30 minutes in milliseconds
            };

            // The reminder fires after 10 minutes (index 1)
            long reminderIntervalMillis = reminderIntervals[1];

// Intent to broadcast the reminder after the specified interval
            Intent reminderIntent = new Intent(context, ReminderBroadcastReceiver.class);
            String handle = views.call.getDetails().getHandle().getSchemeSpecificPart(); // Extracts phone number
            reminderIntent.putExtra("reminderNumber", handle);

// Create a PendingIntent to trigger the broadcast
            PendingIntent reminderPendingIntent = PendingIntent.getBroadcast(context, 0, reminderIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

// Set the alarm with the calculated reminder interval
            alarmManager.set(0, System.currentTimeMillis() + reminderIntervalMillis, reminderPendingIntent);
            // Cleanup runs last because the handle was read from the live call above.
            views.cleanUpCall();
        }
    }
}
