package com.teltarix.icontacts;

/**
 * The splash's continuation while it waits for the app-open ad (Myapplication.openAdFinishListener);
 * AppOpenAdTask invokes it once that ad is over or has failed.
 */
public interface OpenAdFinishListener {
    void invoke();
}
