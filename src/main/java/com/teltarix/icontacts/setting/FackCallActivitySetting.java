/*
 * Collects the fake call's caller and delay, then schedules the call. onCreate prefills name and
 * number from the preferences. The schedule control runs schedule, which stores all three values
 * and enables AlarmReceiver. It then sets a wake-up alarm that delivers the broadcast at the
 * computed time and closes the screen.
 */
package com.teltarix.icontacts.setting;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.teltarix.icontacts.ClickDispatcher;
import com.teltarix.icontacts.PrefsHelper;
import com.teltarix.icontacts.R;

/**
 * Fake call scheduling: the caller's name ("infoName") and number ("infoNumber"), and after how
 * many seconds the call rings. Scheduling stores the time under "FcallTime", switches AlarmReceiver
 * on (FackCallActivity switches it off again) and sets the alarm that starts FackCallActivity.
 */
public class FackCallActivitySetting extends AppCompatActivity {
    private EditText nameEdit, numberEdit, secondsEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fake_call_setting);
        findViewById(R.id.tv_back).setOnClickListener(new ClickDispatcher(7, this));
        nameEdit = findViewById(R.id.et_name);
        numberEdit = findViewById(R.id.et_number);
        secondsEdit = findViewById(R.id.et_seconds);
        nameEdit.setText(PrefsHelper.getString("infoName"));
        numberEdit.setText(PrefsHelper.getString("infoNumber"));
        findViewById(R.id.tv_schedule).setOnClickListener(view -> schedule());
    }

    private void schedule() {
        long seconds;
        try {
            // Empty or non-numeric text falls back to 0 seconds, so the call rings right away.
            seconds = Long.parseLong(secondsEdit.getText().toString().trim());
        } catch (NumberFormatException e) {
            seconds = 0;
        }
        // For example, "30" typed at wall-clock time T gives T + 30000 ms. A negative entry such
        // as "-5" gives a past time, which AlarmManager fires at once.
        long time = System.currentTimeMillis() + seconds * 1000L;
        PrefsHelper.putString("infoName", nameEdit.getText().toString());
        PrefsHelper.putString("infoNumber", numberEdit.getText().toString());
        PrefsHelper.putString("FcallTime", String.valueOf(time));
        // The receiver is enabled before the alarm is set, because a disabled receiver would not
        // get the broadcast.
        getPackageManager().setComponentEnabledSetting(new ComponentName(this, AlarmReceiver.class),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        // Request code 0 with the same intent always yields an equal PendingIntent, so a new
        // schedule replaces any alarm still pending instead of adding a second one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, new Intent(this, AlarmReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        ((AlarmManager) getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, time, pendingIntent);
        Toast.makeText(this, "Fake call scheduled", Toast.LENGTH_SHORT).show();
        finish();
    }
}
