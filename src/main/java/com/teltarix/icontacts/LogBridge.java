package com.teltarix.icontacts;

import java.util.Set;

public final class LogBridge extends AbstractSetList implements MessageSink {
    public LogBridge(Set set) {
        super(set);
    }

    @Override
    public final void logWarning(String message) {
        forEachListener(new SingleStringEvent(message, 1));
    }

    @Override
    public final void logError(String tag, String message) {
        forEachListener(new PairStringEvent(tag, message, 0));
    }

    @Override
    public final void logInfo(String message) {
        forEachListener(new StringNullEvent(message, null));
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
    public final void onMessage(String message) {
        forEachListener(new MessageEvent(message));
    }
}
