/*
 * One instance per star, each knowing its own position, shared by the five stars of the dialog.
 */
package com.teltarix.icontacts;

import android.view.View;
import android.widget.ImageView;

/**
 * A star of the rate dialog: fills the stars up to this one (position 0 to 4) and empties the
 * rest. A rating below four stars sets SplashActivity.isRate4, so "Yes" sends feedback by mail
 * instead of opening the store.
 */
public final class ReviewRatingClickListener implements View.OnClickListener {
    public final ImageView[] stars;
    public final int position;

    public ReviewRatingClickListener(ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5, int position) {
        this.stars = new ImageView[]{star1, star2, star3, star4, star5};
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        for (int i = 0; i < stars.length; i++) {
            // Example: position 2 fills stars 0 to 2 and empties 3 and 4, a three-star rating.
            stars[i].setImageResource(i <= position ? R.drawable.star_filled : R.drawable.star_empty);
        }
        // Positions 0 to 2 are one to three stars and set isRate4 true; positions 3 and 4 set it
        // false, so the last tap decides.
        SplashActivity.isRate4 = position < 3;
    }
}
