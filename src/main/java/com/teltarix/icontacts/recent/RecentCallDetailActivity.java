/*
 * Shows one call-log entry on its own screen and wires up its actions. Callers open the screen
 * with start, which copies a CallLogEntry's fields into extras. onCreate reads those extras back
 * and fills the name, number, type, date and duration views. It then asks the system block list
 * how to label the block control and hands every action control to RecentCallActionListener with
 * its own index. The number is also kept in the static historyNumber, which the history screen
 * opened from here depends on.
 */
package com.teltarix.icontacts.recent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.BlockedNumberContract;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.teltarix.icontacts.AppInstallChecker;
import com.teltarix.icontacts.CallLogEntry;
import com.teltarix.icontacts.R;
import com.teltarix.icontacts.RecentCallActionListener;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Details of one call-log row (extras "number", "id", "name", "type", "date", "duration"):
 * message, call back, WhatsApp, email, share, delete the call, block or unblock the number, and
 * the number's full history (FullDetailsActivity).
 */
public class RecentCallDetailActivity extends AppCompatActivity {
    /** The number whose history FullDetailsActivity shows. */
    public static String historyNumber;
    public TextView numberView;
    public TextView blockLabel;
    /**
     * Set once in onCreate from the block-list query; it is false when the number is empty or when
     * the query is refused.
     */
    public boolean isBlocked;

    /**
     * These extra keys must match the ones onCreate reads: "type" is read back with
     * getStringExtra, and "date" and "duration" with getLongExtra.
     */
    public static void start(Activity activity, CallLogEntry entry) {
        Intent intent = new Intent(activity, RecentCallDetailActivity.class);
        intent.putExtra("number", entry.number);
        intent.putExtra("id", entry.id);
        intent.putExtra("name", entry.name);
        intent.putExtra("type", entry.type);
        intent.putExtra("date", entry.date);
        intent.putExtra("duration", entry.duration);
        activity.startActivity(intent);
    }

    /** A duration given in seconds as text, e.g. "1 min 5 sec". */
    public static String formatDuration(String seconds) {
        // trim lets padded text through, but non-numeric text throws NumberFormatException. For
        // example, "3725" gives 1 hr, 125 % 3600 / 60 = 2 min and 5 sec, so "1 hr 2 min 5 sec";
        // "65" gives "1 min 5 sec"; "42" gives "42 sec".
        long total = Long.parseLong(seconds.trim());
        long hours = total / 3600;
        long minutes = total % 3600 / 60;
        long secs = total % 60;
        if (hours > 0) {
            return hours + " hr " + minutes + " min " + secs + " sec";
        }
        // With zero minutes the minute part is dropped, so "0" yields "0 sec".
        return minutes > 0 ? minutes + " min " + secs + " sec" : secs + " sec";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent_call_detail);
        String number = getIntent().getStringExtra("number");
        String name = getIntent().getStringExtra("name");
        // Overwrites the number left by any earlier detail screen, so the history screen opened
        // from tv_history shows this entry's number.
        historyNumber = number;
        numberView = findViewById(R.id.tv_number);
        blockLabel = findViewById(R.id.tv_block);
        numberView.setText(number);
        ((TextView) findViewById(R.id.tv_name)).setText(TextUtils.isEmpty(name) ? number : name);
        // The codes match the call log's types: 1 incoming, 2 outgoing, 6 blocked. Every other
        // value, including a missing extra, is shown as a missed call.
        String type = getIntent().getStringExtra("type");
        ((TextView) findViewById(R.id.tv_type)).setText("1".equals(type) ? "Incoming Call"
                : "2".equals(type) ? "Outgoing Call" : "6".equals(type) ? "Blocked" : "Missed Call");
        // A missing date extra becomes 0, and the date view then shows the epoch start in the
        // device's time zone.
        long date = getIntent().getLongExtra("date", 0);
        ((TextView) findViewById(R.id.tv_date)).setText(new SimpleDateFormat("dd-MMM-yyyy hh:mm a").format(new Date(date)));
        ((TextView) findViewById(R.id.tv_duration)).setText(AppInstallChecker.formatDuration(getIntent().getLongExtra("duration", 0)));
        try {
            // The query is skipped for an empty or missing number, which is treated as not
            // blocked.
            isBlocked = !TextUtils.isEmpty(number) && BlockedNumberContract.isBlocked(this, number);
        } catch (SecurityException e) {
            // Only the default dialer may read the block list; the label then offers blocking.
            isBlocked = false;
        }
        blockLabel.setText(isBlocked ? "UnBlock" : "Block this Caller");

        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // All action controls share one listener class and differ only by the index given here, so
        // these indices must stay in step with RecentCallActionListener.
        findViewById(R.id.tv_message).setOnClickListener(new RecentCallActionListener(this, 0));
        findViewById(R.id.tv_call).setOnClickListener(new RecentCallActionListener(this, 1));
        findViewById(R.id.tv_whatsapp).setOnClickListener(new RecentCallActionListener(this, 2));
        findViewById(R.id.tv_email).setOnClickListener(new RecentCallActionListener(this, 3));
        findViewById(R.id.tv_share).setOnClickListener(new RecentCallActionListener(this, 4));
        findViewById(R.id.tv_delete).setOnClickListener(new RecentCallActionListener(this, 5));
        blockLabel.setOnClickListener(new RecentCallActionListener(this, 6));
        // FullDetailsActivity is started without extras; it depends on historyNumber having been
        // set above.
        findViewById(R.id.tv_history).setOnClickListener(v -> startActivity(new Intent(this, FullDetailsActivity.class)));
    }
}
