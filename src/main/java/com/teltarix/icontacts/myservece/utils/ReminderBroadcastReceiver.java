/*
 * Receives a broadcast carrying a reminderNumber extra and saves it to the "iCallU" preferences,
 * where NotificationHandlerService reads it back. It then posts notification 4245 titled with the
 * contact name or the number, and uses the contact photo or a default image as the large icon.
 * Tapping the notification opens MainActivity with the MISSED_CALL action and the number. The CALL
 * and MESSAGE buttons start NotificationHandlerService with the two reminder actions. onReceive
 * sets both fields before showReminderNotification reads them.
 */
package com.teltarix.icontacts.myservece.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.teltarix.icontacts.ApiCompat;
import com.teltarix.icontacts.AppInstallChecker;
import com.teltarix.icontacts.CompatUtils;
import com.teltarix.icontacts.MainActivity;
import com.teltarix.icontacts.PrefsHelper;
import com.teltarix.icontacts.R;

public class ReminderBroadcastReceiver extends BroadcastReceiver {
    /**
     * Both fields are set by onReceive before showReminderNotification reads them, and each
     * broadcast overwrites them.
     */
    public Context context;
    public String reminderNumber;

    public final void showReminderNotification() throws Exception {
        String channelId = this.context.getString(R.string.default_reminder_notification_channel_id);
        NotificationManager notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A null name makes the title fall back to the raw number.
        String name = PrefsHelper.getContactName(this.context, this.reminderNumber);
        // The number is URL-encoded for the lookup path. Column 0 of this projection is the contact id.
        Cursor cursor = this.context.getContentResolver()
                .query(Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(this.reminderNumber)),
                new String[]{"_id", "number", "photo_uri"}, null, null, null);
        String contactId;
        try {
            if (cursor.moveToFirst()) {
                contactId = cursor.getString(0);
                cursor.close();
            } else {
                cursor.close();
                contactId = null;
            }
        } catch (Throwable e) {
            // Any failure, including a null cursor, is wrapped and ends the method without a
            // notification, and onReceive prints it.
            throw new Exception(e);
        }
        Bitmap bitmap;
        // break skips the default image. A null contactId, a contact without a photo or any load
        // failure falls through to contact_default.
        loadPhoto: {
            if (contactId != null) {
                try {
                    bitmap = AppInstallChecker.getRoundedBitmap(BitmapFactory.decodeStream(ContactsContract.Contacts.openContactPhotoInputStream(this.context.getContentResolver(),
                            ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.parseLong(contactId)))));
                    if (bitmap != null) {
                        break loadPhoto;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            bitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.contact_default);
        }
        int sdkInt = Build.VERSION.SDK_INT;
        NotificationCompat.Builder builder;
        if (sdkInt >= Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(this.context, channelId);
            // On Android O and above, the channel is built only the first time, when the manager
            // does not have it yet.
            if (notificationManager.getNotificationChannel(channelId) == null) {
                ApiCompat.noop();
                NotificationChannel channel = ApiCompat.createReminderChannel(channelId);
                CompatUtils.applyChannelOptions(channel);
                CompatUtils.applyChannelDefaults(channel);
                notificationManager.createNotificationChannel(channel);
            }
        } else {
            // Below O no channel is used, and the priority set below controls how prominent the
            // notification is.
            builder = new NotificationCompat.Builder(this.context, (String) null);
        }
        Log.d("fdssfsd", "1111123");
        Intent intent = new Intent(this.context, MainActivity.class)
                .setAction("com.teltarix.icontacts.screen.action.MISSED_CALL");
        intent.putExtra("checkAddCall", true);
        intent.putExtra("number", this.reminderNumber);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // With request code 0 and FLAG_UPDATE_CURRENT, each new reminder overwrites the extras of
        // the earlier PendingIntent, so the notification tap opens the latest number.
        builder.setContentIntent(PendingIntent.getActivity(this.context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        builder.setSmallIcon(android.R.drawable.ic_menu_call);
        builder.setAutoCancel(true);
        builder.setContentTitle("Call Reminder For \u2981 " + (name == null ? this.reminderNumber : name));
        builder.setContentText(this.reminderNumber);
        builder.setLargeIcon(bitmap);
        // Priority is set only where there are no channels, because on O and above the channel
        // controls importance.
        if (sdkInt < Build.VERSION_CODES.O) {
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        }
        builder.setOngoing(false);
        builder.setCategory(NotificationCompat.CATEGORY_CALL);
        // Both button intents use request code 0 but different actions, so they remain two
        // distinct PendingIntents. Neither carries the number, because the service reads it from
        // preferences.
        PendingIntent callbackIntent = PendingIntent.getService(this.context, 0,
                new Intent(this.context, NotificationHandlerService.class)
                .setAction("com.teltarix.icontacts.screen.action.CALLBACK_REMINDER"), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PendingIntent messageIntent = PendingIntent.getService(this.context, 0,
                new Intent(this.context, NotificationHandlerService.class)
                .setAction("com.teltarix.icontacts.screen.action.MESSAGE_REMINDER"), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.addAction(0, "CALL", callbackIntent);
        builder.addAction(0, "MESSAGE", messageIntent);
        // The fixed id makes a new reminder replace the previous one, and openReminder cancels
        // this same id.
        notificationManager.notify(4245, builder.build());
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A missing extra gives null. Storing null removes the key, so openReminder then finds no
        // number.
        this.reminderNumber = intent.getStringExtra("reminderNumber");
        this.context = context;
        SharedPreferences.Editor editor = context.getSharedPreferences("iCallU", Context.MODE_PRIVATE).edit();
        editor.putString("reminderNumber", this.reminderNumber);
        // commit writes synchronously, so the number is stored before the notification and its
        // buttons exist.
        editor.commit();
        try {
            // On failure the error is printed and no notification is shown, but the number stays
            // saved.
            showReminderNotification();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
