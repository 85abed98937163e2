/*
 * Mutable holder whose fields are filled one at a time before the notification is built.
 */
package com.teltarix.icontacts;

/**
 * What the incoming-call notification shows: the call, the caller's number and contact name (null
 * for an unknown number).
 */
public final class CallNotificationData {
    public CallModel callModel;
    public String number;
    public String name;
}
