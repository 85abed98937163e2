/*
 * Offers twelve bundled sounds through RingtoneAdapter plus the system ringtone picker. The
 * adapter is given this activity, so its public fields are shared with it. onCreate seeds
 * selectedIndex from "rrd", and onActivityResult makes a picked system sound the phone's default
 * ringtone. onPause saves selectedIndex only when pickMode is 1, then releases the shared player
 * and resets playingIndex.
 */
package com.teltarix.icontacts.setting;

import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltarix.icontacts.PrefsHelper;
import com.teltarix.icontacts.R;
import com.teltarix.icontacts.RingtoneAdapter;

/**
 * Ringtone choice (opened only with the write-settings grant). Row 0 opens the system picker and
 * the picked sound becomes the phone's ringtone; the other rows preview the bundled sounds, and
 * the one chosen last is kept under "rrd" for the fake call (row n plays and stores n).
 */
public class ChangeRingtoneActivity extends AppCompatActivity {
    /**
     * Request code for the system picker; onActivityResult ignores results that carry any other
     * code.
     */
    public static final int PICK_RINGTONE = 999;
    /** Row whose sound was started last; -1 when none. */
    public static int playingIndex = -1;

    /** 1 once a row has been tapped on this visit. */
    public int pickMode;
    public int selectedIndex;
    public MediaPlayer mediaPlayer;
    public RingtoneAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_ringtone);
        findViewById(R.id.tv_back).setOnClickListener(view -> onBackPressed());
        // Starts from the stored choice, so leaving without a tap writes nothing new.
        selectedIndex = PrefsHelper.getInt("rrd");
        adapter = new RingtoneAdapter(this, this, new int[]{R.raw.r10, R.raw.r11, R.raw.r12, R.raw.r13, R.raw.r14,
                R.raw.r15, R.raw.r16, R.raw.r17, R.raw.r18, R.raw.r19, R.raw.r20, R.raw.r21});
        RecyclerView list = findViewById(R.id.rv_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or one that returns no URI (as the system picker does for silence),
        // leaves the ringtone unchanged.
        if (requestCode == PICK_RINGTONE && resultCode == RESULT_OK && data != null) {
            Uri picked = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
            if (picked != null) {
                RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, picked);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Row 0 is the system picker row, so index 0 is never stored. Without a tap on this visit,
        // the stored value stays as it was.
        if (pickMode == 1 && selectedIndex > 0) {
            PrefsHelper.putInt(selectedIndex, "rrd");
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Reset after the player is released and before the adapter refresh, so it no longer names
        // a row whose sound has stopped.
        playingIndex = -1;
        adapter.updateItems();
    }
}
