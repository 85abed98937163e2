/*
 * Displays the photo URI it was started with and wires the set control to DialogConfirmListener,
 * passing the photo action and the URI as text. With no URI, no image is shown and the listener
 * receives null.
 */
package com.teltarix.icontacts.setting;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.teltarix.icontacts.ActionClickListener;
import com.teltarix.icontacts.DialogConfirmListener;
import com.teltarix.icontacts.R;

/**
 * Shows the photo picked on the wallpaper screen full size; "Set" stores it as the call-screen
 * wallpaper (DialogConfirmListener's photo case: "uri", "wallpaper" = 13) and goes back.
 */
public class FullViewPhotoActivity extends AppCompatActivity {
    public static int stableState;
    /** Any DialogConfirmListener action above its named cases runs the photo case. */
    public static final int SET_PHOTO = 8;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_view_photo);
        findViewById(R.id.tv_back).setOnClickListener(new ActionClickListener(9, this));
        Uri uri = getIntent().getData();
        if (uri != null) {
            ((ImageView) findViewById(R.id.iv_photo)).setImageURI(uri);
        }
        // The URI is handed on as a string; a missing URI is passed through as null rather than
        // converted.
        findViewById(R.id.tv_set).setOnClickListener(new DialogConfirmListener(this, SET_PHOTO, uri == null ? null : uri.toString()));
    }
}
