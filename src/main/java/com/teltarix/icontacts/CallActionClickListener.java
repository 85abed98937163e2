/*
 * Handles taps on the incoming-call screen, with action picking the branch. 0 toggles the reminder
 * panel, 1 calls cleanUpCall and hides both panels, and 2 toggles the quick-reply list. 3 answers,
 * and any other value schedules a reminder alarm, then calls cleanUpCall. All state lives in the
 * shared IncomingCallViews, whose remindShown and messagesShown flags track the two panels. Every
 * branch that opens one panel hides the other, so at most one is visible.
 */
package com.teltarix.icontacts;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.teltarix.icontacts.myservece.utils.ReminderBroadcastReceiver;

public final class CallActionClickListener implements View.OnClickListener {
    public final int action;
    public final IncomingCallViews views;

    public CallActionClickListener(IncomingCallViews views, int action) {
        this.action = action;

        this.views = views;
    }

    @Override
    public final void onClick(View view) {

        // Both branches hide the message panel and clear messagesShown; only the reminder panel's
        // visibility flips with remindShown.
        if (action == 0) {
            if (!this.views.remindShown) {
                this.views.messageContainer.setVisibility(View.GONE);
                this.views.messagesShown = false;
                this.views.remindShown = true;
                this.views.remindContainer.setVisibility(View.VISIBLE);
            } else {
                this.views.messageContainer.setVisibility(View.GONE);
                this.views.messagesShown = false;
                this.views.remindShown = false;
                this.views.remindContainer.setVisibility(View.GONE);
            }
        } else if (action == 1) {
            this.views.cleanUpCall();
            this.views.messageContainer.setVisibility(View.GONE);
            this.views.remindContainer.setVisibility(View.GONE);
            this.views.remindShown = false;
            this.views.messagesShown = false;
        } else if (action == 2) {
            if (!this.views.messagesShown) {
                this.views.messageContainer.setVisibility(View.VISIBLE);
                this.views.remindContainer.setVisibility(View.GONE);
                this.views.remindShown = false;
                this.views.messagesShown = true;
                // The four default replies are added once: the inserss flag is set right after, so
                // later opens skip seeding.
                if (!PrefsHelper.getBoolean("inserss")) {
                    this.views.helper.addMessage("Can’t talk right now.");
                    this.views.helper.addMessage("I’ll Call you later.");
                    this.views.helper.addMessage("I’ll Call my way.");
                    this.views.helper.addMessage("Can’t talk now. Call me later.");
                    PrefsHelper.putBoolean("inserss", true);
                }
                // The current list is cleared and replaced by a fresh load from the helper. Each
                // loaded entry with non-null text is also copied into selectedItems as a new
                // QuickResponse with the same id and text.
                if (this.views.messages != null) {
                    this.views.messages.clear();
                    this.views.messages = this.views.helper.getMessages();
                    for (int i2 = 0; i2 < this.views.messages.size(); i2++) {
                        if (((QuickResponse) this.views.messages.get(i2)).text != null) {
                            this.views.selectedItems.add(new QuickResponse(
                                    ((QuickResponse) this.views.messages.get(i2)).id,
                                    ((QuickResponse) this.views.messages.get(i2)).text));
                        }
                    }
                }
                // The list view is hidden when no replies were loaded.
                this.views.messageList.setVisibility(this.views.messages.size() != 0 ? View.VISIBLE : View.GONE);
                // A new adapter (mode 1) and layout manager are created on every open, so the list
                // shows the messages just loaded.
                this.views.controller = new QuickReplyAdapter(this.views, this.views.activity,
                        this.views.messages,
                        1);
                this.views.messageList.setLayoutManager(new LinearLayoutManager(this.views.activity, LinearLayoutManager.VERTICAL, false));
                this.views.messageList.setAdapter(this.views.controller);
            } else {
                this.views.messageContainer.setVisibility(View.GONE);
                this.views.messagesShown = false;
            }
        } else if (action == 3) {
            this.views.answerCall();
            this.views.messageContainer.setVisibility(View.GONE);
            this.views.messagesShown = false;
        } else {
            // Request code 0 with FLAG_UPDATE_CURRENT gives the same PendingIntent for every
            // reminder. Setting a new alarm therefore replaces any pending one, and its
            // reminderNumber extra is updated to the latest caller.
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
            alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + reminderIntervalMillis, reminderPendingIntent);
            // With index 1 the alarm fires at the current time plus 600000 ms. The handle was read
            // from views.call before this cleanup runs.
            views.cleanUpCall();
        }
    }
}
