/*
 * Pairs a Handler with a media event listener in one holder whose fields are fixed at
 * construction.
 */
package com.teltarix.icontacts;

import android.os.Handler;

public final class HandlerWrapper {
    public final Handler handler;
    public final MediaEventListener listener;

    public HandlerWrapper(Handler handler, MediaEventListener listener) {
        this.handler = handler;
        this.listener = listener;
    }
}
