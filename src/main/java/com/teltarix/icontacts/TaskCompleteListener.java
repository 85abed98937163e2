/*
 * One generic listener serves both review tasks and branches on kind. Only kind 0 changes any
 * state, and it does so by writing a static field of SplashActivity.
 */
package com.teltarix.icontacts;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;

/**
 * The in-app review tasks of the rate dialog. Kind 0: the review-flow request; on success its
 * ReviewInfo is kept in SplashActivity.reviewInfo for the "Yes" button. Kind 1: the launched
 * review flow has ended.
 */
public final class TaskCompleteListener<T> implements OnCompleteListener<T> {
    public final Context context;
    public final int kind;

    public TaskCompleteListener(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final void onComplete(Task<T> task) {
        if (kind == 0) {
            if (task.isSuccessful()) {
                // The cast relies on the kind-0 task yielding a ReviewInfo. A failed request
                // leaves any earlier reviewInfo, or null, in place.
                SplashActivity.reviewInfo = (ReviewInfo) task.getResult();
            } else {
                Log.e("ReviewFlow", "Review info request failed", task.getException());
            }
        } else {
            Log.d("ReviewFlow", "Review flow finished, successful: " + task.isSuccessful());
        }
    }
}
