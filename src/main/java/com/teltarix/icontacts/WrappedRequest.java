/*
 * Holds a single RequestPayload in a final field.
 */
package com.teltarix.icontacts;

public final class WrappedRequest{
    public final RequestPayload request;

    public WrappedRequest(RequestPayload request) {
        this.request = request;
    }
}
