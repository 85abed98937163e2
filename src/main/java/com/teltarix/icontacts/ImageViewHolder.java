/*
 * Pairs an ImageView, which is passed to ImageHolderBase, with an int index fixed at construction.
 */
package com.teltarix.icontacts;

import android.widget.ImageView;

public final class ImageViewHolder extends ImageHolderBase {
    public final int index;

    public ImageViewHolder(ImageView imageView, int index) {
        super(imageView);
        this.index = index;
    }
}
