/*
 * Binder-style interface for remote lifecycle control calls and a metadata listener.
 */
package com.teltarix.icontacts;

import android.os.IInterface;

public interface RemoteCallback extends IInterface {



    void cancel();



    void stop();



    void pause();



    void reset();



    void setListener(AdMetadata adMetadata);
}
