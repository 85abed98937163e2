/*
 * Recycler adapter with two modes fixed by the constructor. Mode 0 lists phone entries for the
 * contact screen, and mode 1 shows wallpaper images for the wallpaper screen. The mode decides how
 * data is cast (an ArrayList of PhoneEntry or an int array), which layout and holder
 * onCreateViewHolder makes, and how onBindViewHolder fills a row. A holder from one mode must
 * therefore never reach the other mode's bind code. In mode 1, the saved "wallpaper" preference
 * decides which item reads Apply.
 */
package com.teltarix.icontacts;

import androidx.appcompat.app.AppCompatActivity;
import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltarix.icontacts.contact.contactshow.ContactShowActivity;
import com.teltarix.icontacts.setting.ChangeWallpaperActivity;

import java.util.ArrayList;

public final class ItemAdapter extends RecyclerAdapterBase {
    /**
     * Every switch treats 0 as the contact mode and any other value as the wallpaper mode.
     */
    public final int mode;

    public final AppCompatActivity host;

    public final Object data;

    public final Activity activity;

    /**
     * Starts at 1 in mode 0 and at -1 in mode 1. resetSelection replaces it with a stored
     * preference.
     */
    public int selection;

    public ItemAdapter(ContactShowActivity contactShowActivity, ArrayList arrayList, ContactShowActivity contactShowActivity2) {
        super();
        this.mode = 0;
        this.host = contactShowActivity;
        this.data = arrayList;
        this.activity = contactShowActivity2;
        this.selection = 1;
    }

    @Override
    public final int getItemCount() {
        int length;
        Object obj = this.data;
        switch (this.mode) {
            case 0:
                return ((ArrayList) obj).size();
            default:
                length = ((int[]) obj).length;
                break;
        }
        return length;
    }

    @Override
    public final void onBindViewHolder(ViewHolderBase viewHolder, int i) {
        Object obj = this.data;
        switch (this.mode) {
            case 0:
                ContactItemHolder itemHolder = (ContactItemHolder) viewHolder;
                ArrayList arrayList = (ArrayList) obj;
                // The entry at i must be a PhoneEntry, and only its label is shown.
                String str = ((PhoneEntry) arrayList.get(i)).label;
                TextView textView = itemHolder.label;
                textView.setText(str);
                // With selection 1, every row gets a listener tied to its position, and its
                // enabled state is left as it was.
                if (this.selection == 1) {
                    textView.setOnClickListener(new PositionClickListener(this, i, 1));
                    break;
                } else {
                    // A status of "1" disables the label and greys its text, and any other status
                    // enables it again.
                    if (((PhoneEntry) arrayList.get(i)).status.equals("1")) {
                        textView.setEnabled(false);
                        textView.setTextColor(Color.GRAY);
                    } else {
                        textView.setEnabled(true);
                    }
                    // The listener in this branch is built without the row position.
                    textView.setOnClickListener(new ActionClickListener(2, this));
                    break;
                }
            default:
                WallpaperViewHolder wallpaperHolder = (WallpaperViewHolder) viewHolder;
                Activity activity = this.activity;
                // The int at position i is passed to Glide as the image to load into the preview.
                com.bumptech.glide.Glide.with(activity).load(((int[]) obj)[i]).into(wallpaperHolder.preview);
                wallpaperHolder.itemView.setOnClickListener(new ItemClickListener(this, i, 3));
                // Read on every bind, so rebinding after the preference changes moves the Apply
                // label.
                int selected = PrefsHelper.getInt("wallpaper");
                TextView textView2 = wallpaperHolder.statusText;
                // Set visible on every bind, because holders are reused between items.
                textView2.setVisibility(View.VISIBLE);
                // The saved item reads Apply in the theme color, and every other item reads
                // Download in red.
                if (selected == i) {
                    textView2.setText("Apply");
                    textView2.setTextColor(activity.getResources().getColor(R.color.theme_color));
                } else {
                    textView2.setText("Download");
                    textView2.setTextColor(activity.getResources().getColor(R.color.red));
                }
                break;
        }
    }

    @Override
    public final ViewHolderBase onCreateViewHolder(RecyclerView recyclerView) {
        int i = this.mode;
        Activity activity = this.activity;
        switch (i) {
            case 0:
                // Inflated with attachToRoot false, so the RecyclerView attaches the row itself
                // while the parent still supplies layout params.
                View inflate = LayoutInflater.from(activity).inflate(R.layout.contact_list1, recyclerView, false);
                return new ContactItemHolder(inflate);
            default:
                View inflate2 = LayoutInflater.from(activity).inflate(R.layout.item_wallpaper_list, recyclerView, false);
                return new WallpaperViewHolder(inflate2);
        }
    }

    /**
     * Takes the stored wallpaper choice as the selection, so that its row can be redrawn when
     * another one is chosen.
     */
    public final void resetSelection() {
        // Reads the "selected" key, a different key from "wallpaper", which onBindViewHolder
        // compares positions against.
        this.selection = PrefsHelper.getInt("selected");
    }

    public ItemAdapter(ChangeWallpaperActivity changeWallpaperActivity, Activity activity, int[] iArr) {
        super();
        this.mode = 1;
        this.host = changeWallpaperActivity;
        // Stays -1 until resetSelection reads a stored value.
        this.selection = -1;
        this.activity = activity;
        this.data = iArr;
    }
}
