/*
 * Binder interface for ad lifecycle callbacks: clicks, swipe clicks, open, close, impression,
 * load, metadata changes, error codes and video end.
 */
package com.teltarix.icontacts;

import android.os.IInterface;

public interface AdEventListener extends IInterface {
  public  void onAdClicked();

  void onAdSwipeGestureClicked();

  public void onAdClosed();

  public void onAdImpression();

  public void onAdLoaded();

  public void onAdMetadataChanged(AdMetadata metadata);

  public void onAdOpened();

  public void onErrorCode(int errorCode);

  public void onVideoEnded();
}
