/*
 * Row holder for the wallpaper list. The lookups run once per holder, so binding a recycled row
 * reuses these references instead of searching the row's views again.
 */
package com.teltarix.icontacts;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Holds the image and download text views of one wallpaper row, looked up once when the holder
 * is built.
 */
public final class WallpaperViewHolder extends ViewHolderBase {
    public final RoundedImageView preview;
    public final TextView statusText;
    public WallpaperViewHolder(View itemView) {
        super(itemView);
        // Either field is null when the row layout lacks that id.
        preview = itemView.findViewById(R.id.iv_image);
        statusText = itemView.findViewById(R.id.iv_download);
        TextView checkText = itemView.findViewById(R.id.iv_check);
        RadioGroup radioGroup = itemView.findViewById(R.id.radioGroup);
    }
}
