/*
 * Binder interface with three callbacks: an error with metadata, a result and an integer status.
 */
package com.teltarix.icontacts;

import android.os.IInterface;

public interface IRemoteCallback extends IInterface {
    void onError(AdMetadata status);

    void onResult(RemoteResult appResult);

    void onStatus(int status);
}
