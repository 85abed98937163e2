/*
 * Implementers supply the step to run once the ad step is over.
 */
package com.teltarix.icontacts;

/** Told once when an interstitial flow of AdStateHolder ends, shown or not. */
public interface AdFinishListener {
    void onAdFinished();
}
