/*
 * Receiver for logged errors, info and warnings, plain messages, and start and stop notifications.
 */
package com.teltarix.icontacts;

public interface MessageSink {
    void logError(String tag, String message);

    void logInfo(String message);

    void logWarning(String message);

    void onMessage(String message);

    void onStart();

    void onStop();
}
