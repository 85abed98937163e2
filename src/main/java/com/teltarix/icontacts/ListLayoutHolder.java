package com.teltarix.icontacts;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Holds the app bar, header, image, content container, list and text views of one screen layout.
 * All fields are final, so the holder never changes which views it points to.
 */
public final class ListLayoutHolder {
    public final AppBarLayout appBar;
    public final FrameLayout headerContainer;
    public final ImageView image;
    public final FrameLayout contentContainer;
    public final RecyclerView list;
    public final TextView title;
    public final TextView subtitle;

    public ListLayoutHolder(ConstraintLayout rootView, AppBarLayout appBar, FrameLayout headerContainer, ImageView image, FrameLayout contentContainer, RecyclerView list, TextView title, TextView subtitle, int variant) {
        this.appBar = appBar;
        this.headerContainer = headerContainer;
        this.image = image;
        this.contentContainer = contentContainer;
        this.list = list;
        this.title = title;
        this.subtitle = subtitle;
    }
}
