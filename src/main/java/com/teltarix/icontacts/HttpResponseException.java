package com.teltarix.icontacts;

/**
 * Carries the response code of a failed request.
 */
public final class HttpResponseException extends TypedIoException {

    public final int statusCode;

    public HttpResponseException(int responseCode, CodedIOException errorHandler) {
        super(MessageFormatter.concat("Response code: ", responseCode), errorHandler, 2004, 1);
        // statusCode holds the same responseCode passed into the message.
        this.statusCode = responseCode;
    }
}
