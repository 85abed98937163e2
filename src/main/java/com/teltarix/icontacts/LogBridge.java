/*
 * Message sink that passes each call to every listener in the set it was built with, wrapping the
 * call's arguments in an event object. Start and stop reuse shared singleton events, while the
 * other methods create a new event on every call.
 */
package com.teltarix.icontacts;

import java.util.Set;

public final class LogBridge extends AbstractSetList implements MessageSink {
    public LogBridge(Set set) {
        super(set);
    }

    @Override
    public final void logWarning(String str) {
        forEachListener(new SingleStringEvent(str, 1));
    }

    @Override
    public final void logError(String str, String str2) {
        forEachListener(new PairStringEvent(str, str2, 0));
    }

    @Override
    public final void logInfo(String str) {
        forEachListener(new StringNullEvent(str, null));
    }

    @Override
    public final void onStart() {
        forEachListener(StartEvent.INSTANCE);
    }

    @Override
    public final void onStop() {
        forEachListener(StopEvent.INSTANCE);
    }

    @Override
    public final void onMessage(String str) {
        forEachListener(new MessageEvent(str));
    }
}
