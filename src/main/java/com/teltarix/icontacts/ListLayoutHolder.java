/*
 * Holds the views of one layout: an app bar, two frame containers, an image, a RecyclerView, and
 * title and subtitle text views.
 */
package com.teltarix.icontacts;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public final class ListLayoutHolder {
    public final AppBarLayout appBar;
    public final FrameLayout headerContainer;
    public final ImageView image;
    public final FrameLayout contentContainer;
    public final RecyclerView list;
    public final TextView title;
    public final TextView subtitle;

    /**
     * Only the child views are stored in fields; rootView and variant are not kept after the
     * constructor returns.
     */
    public ListLayoutHolder(ConstraintLayout rootView, AppBarLayout appBar, FrameLayout frameLayout, ImageView imageView, FrameLayout frameLayout2, RecyclerView feedContainer, TextView titleView, TextView subtitleView, int variant) {
        this.appBar = appBar;
        this.headerContainer = frameLayout;
        this.image = imageView;
        this.contentContainer = frameLayout2;
        this.list = feedContainer;
        this.title = titleView;
        this.subtitle = subtitleView;
    }
}
