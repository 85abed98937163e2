/*
 * Immutable pair. The adapter is typed Object, so the receiver must cast it to the adapter class
 * it expects.
 */
package com.teltarix.icontacts;

/**
 * A wallpaper picked in the wallpaper list: the list's adapter and the picked index, handed to
 * WorkerDelegateTask's wallpaper case.
 */
public final class WallpaperSelection {
    public final Object adapter;
    public final int wallpaperId;

    public WallpaperSelection(Object adapter, int wallpaperId) {
        this.adapter = adapter;
        this.wallpaperId = wallpaperId;
    }
}
