/*
 * Declares a binder interface for a remote service. Its methods are named for sending events and
 * ad events, setting and logging user properties, consent, beginning and ending sessions,
 * resetting and initializing, and for queries that return Lists, a byte[] payload or an app
 * instance id. Every method declares RemoteException, so callers must handle failure of the
 * cross-process call. Most of them take a RequestInfo describing the request.
 */
package com.teltarix.icontacts;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface RemoteMeasurementService extends IInterface {
    void sendEvent(final EventParcel event, RequestInfo requestInfo) throws RemoteException;

    void setUserProperty(long timestamp, String key, String name, String value) throws RemoteException;

    void beginSession(RequestInfo requestInfo) throws RemoteException;

    List queryEvents(String appId, String key, String name) throws RemoteException;

    List getConditionalProperties(String key, String name, RequestInfo requestInfo) throws RemoteException;

    void endSession(RequestInfo requestInfo) throws RemoteException;

    void setConsent(Bundle bundle, RequestInfo requestInfo) throws RemoteException;

    List getUserProperties(String key, String name, boolean includeAll, RequestInfo requestInfo) throws RemoteException;

    List queryUserProperties(String appId, String key, String name, boolean includeAll) throws RemoteException;

    void logValue(UserPropertyParcel value, RequestInfo requestInfo) throws RemoteException;

    void logAdEvent(AdEventParcel event, RequestInfo requestInfo) throws RemoteException;

    byte[] getPayload(final EventParcel event, String appId) throws RemoteException;

    void resetData(RequestInfo requestInfo) throws RemoteException;

    void initialize(RequestInfo requestInfo) throws RemoteException;

    String getAppInstanceId(RequestInfo requestInfo) throws RemoteException;
}
