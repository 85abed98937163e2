/*
 * Lets the user pick the call-screen wallpaper from seven bundled pictures or from a photo on the
 * device. The bundled pictures go through ItemAdapter in a two-column grid. The gallery control
 * opens the document picker for images. A returned photo is passed by URI to
 * FullViewPhotoActivity, which shows it and offers to set it.
 */
package com.teltarix.icontacts.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltarix.icontacts.ItemAdapter;
import com.teltarix.icontacts.R;
import com.teltarix.icontacts.open.Myapplication;

/**
 * Call-screen wallpaper: the seven bundled pictures (ItemAdapter; a tap stores its index under
 * "wallpaper"), and an own photo picked from the device, shown full size by FullViewPhotoActivity
 * before it is set.
 */
public class ChangeWallpaperActivity extends AppCompatActivity {
    /**
     * Request code matched in onActivityResult; results for any other code are ignored.
     */
    public static final int PICK_PHOTO = 1;

    public ItemAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_wallpaper);
        findViewById(R.id.tv_back).setOnClickListener(view -> onBackPressed());
        adapter = new ItemAdapter(this, this, new int[]{R.drawable.screen1, R.drawable.screen2, R.drawable.screen3,
                R.drawable.screen4, R.drawable.screen5, R.drawable.screen6, R.drawable.screen7});
        RecyclerView list = findViewById(R.id.rv_list);
        list.setLayoutManager(new GridLayoutManager(this, 2));
        list.setAdapter(adapter);
        findViewById(R.id.tv_gallery).setOnClickListener(view -> {
            // ACTION_OPEN_DOCUMENT returns a document URI whose read grant can be made persistent
            // in onActivityResult.
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*");
            new Myapplication();
            Myapplication.disableAds();
            startActivityForResult(intent, PICK_PHOTO);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns on a cancelled pick, on another request code, or on a result without a URI.
        if (requestCode != PICK_PHOTO || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        // The call screen reads the picture later, so the read grant is kept where the picker gives one.
        try {
            getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } catch (SecurityException e) {
            // A picker that grants only for now still lets the photo be shown and set.
        }
        // The URI travels as the intent data, where FullViewPhotoActivity reads it back with
        // getData.
        startActivity(new Intent(this, FullViewPhotoActivity.class).setData(uri));
    }
}
