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
    public final int mode;

    public final AppCompatActivity host;

    public final Object data;

    public final Activity activity;

    public int selection;

    public ItemAdapter(ContactShowActivity host, ArrayList phones, ContactShowActivity activity) {
        super();
        this.mode = 0;
        this.host = host;
        this.data = phones;
        this.activity = activity;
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
    public final void onBindViewHolder(ViewHolderBase viewHolder, int position) {
        Object obj = this.data;
        switch (this.mode) {
            case 0:
                ContactItemHolder itemHolder = (ContactItemHolder) viewHolder;
                ArrayList arrayList = (ArrayList) obj;
                TextView textView = itemHolder.label;
                textView.setText(((PhoneEntry) arrayList.get(position)).label);
                if (this.selection == 1) {
                    textView.setOnClickListener(new PositionClickListener(this, position, 1));
                    break;
                } else {
                    if (((PhoneEntry) arrayList.get(position)).status.equals("1")) {
                        textView.setEnabled(false);
                        textView.setTextColor(Color.GRAY);
                    } else {
                        textView.setEnabled(true);
                    }
                    textView.setOnClickListener(new ActionClickListener(2, this));
                    break;
                }
            default:
                WallpaperViewHolder wallpaperHolder = (WallpaperViewHolder) viewHolder;
                Activity activity = this.activity;
                com.bumptech.glide.Glide.with(activity).load(((int[]) obj)[position]).into(wallpaperHolder.preview);
                wallpaperHolder.itemView.setOnClickListener(new ItemClickListener(this, position, 3));
                int selected = PrefsHelper.getInt("wallpaper");
                TextView statusText = wallpaperHolder.statusText;
                statusText.setVisibility(View.VISIBLE);
                if (selected == position) {
                    statusText.setText("Apply");
                    statusText.setTextColor(activity.getResources().getColor(R.color.theme_color));
                } else {
                    statusText.setText("Download");
                    statusText.setTextColor(activity.getResources().getColor(R.color.red));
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
                return new ContactItemHolder(LayoutInflater.from(activity).inflate(R.layout.contact_list1, recyclerView, false));
            default:
                return new WallpaperViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_wallpaper_list, recyclerView, false));
        }
    }

    /**
     * Takes the stored wallpaper choice as the selection, so that its row can be redrawn when
     * another one is chosen.
     */
    public final void resetSelection() {
        this.selection = PrefsHelper.getInt("selected");
    }

    public ItemAdapter(ChangeWallpaperActivity host, Activity activity, int[] wallpapers) {
        super();
        this.mode = 1;
        this.host = host;
        this.selection = -1;
        this.activity = activity;
        this.data = wallpapers;
    }
}
