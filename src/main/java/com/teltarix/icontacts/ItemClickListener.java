/*
 * On click, builds a WallpaperSelection for the row's position and runs a WorkerDelegateTask with
 * code 29 directly on the click's thread, which for view clicks is the main thread.
 */
package com.teltarix.icontacts;

import android.view.View;

/**
 * A row of the wallpaper list: stores that wallpaper as the chosen one and redraws the rows
 * (WorkerDelegateTask's wallpaper case), on the main thread.
 */
public final class ItemClickListener implements View.OnClickListener {
    /** A WorkerDelegateTask code that no other case takes: it runs the wallpaper case. */
    public static final int PICK_WALLPAPER = 29;
    public final ItemAdapter adapter;
    public final int position;
    public final int kind;

    public ItemClickListener(ItemAdapter adapter, int position, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // run is called here instead of being handed to an executor, so the task's work finishes
        // before onClick returns.
        new WorkerDelegateTask(PICK_WALLPAPER, new WallpaperSelection(adapter, position)).run();
    }
}
