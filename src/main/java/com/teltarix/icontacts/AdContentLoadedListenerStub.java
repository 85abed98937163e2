/*
 * Binder stub that wraps a remote IBinder under the content-ad loaded listener descriptor held in
 * INTERFACE_NAME.
 */
package com.teltarix.icontacts;

import android.os.IBinder;

public final class AdContentLoadedListenerStub extends AbstractBinderStub
    implements ContentAdLoadedListener {
  public AdContentLoadedListenerStub(IBinder delegate) {
    super(delegate, INTERFACE_NAME, 0);
  }

  private static final String INTERFACE_NAME =
      "com.google.android.gms.ads.internal.formats.client.IOnContentAdLoadedListener";
}
