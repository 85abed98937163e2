/*
 * Adds nothing to RecyclerView.ViewHolder. Subclasses such as WallpaperViewHolder look up their
 * own views.
 */
package com.teltarix.icontacts;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the app's row holders.
 */
public class ViewHolderBase extends RecyclerView.ViewHolder {

    public ViewHolderBase(View itemView) {
        super(itemView);
    }
}
