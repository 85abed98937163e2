/*
 * Single-method interface: invoke turns an input into an AsyncValue and may throw remote, ad, I/O
 * or JSON exceptions.
 */
package com.teltarix.icontacts;

import android.os.RemoteException;

import java.io.IOException;

import org.json.JSONException;

public interface ApiCall {
    AsyncValue invoke(Object input) throws RemoteException, AdRequestException, AdResponseException, AdServiceException, IOException, JSONException;
}
