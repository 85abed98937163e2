/*
 * Forwards every ad event to a listener. For completion and progress it also sends a shared event
 * object to a sink.
 */
package com.teltarix.icontacts;

public final class DelegatingCallback implements AdEventCallback {
    public final AdEventListener delegate;
    public final EventSink sink;

    @Override // com.teltarix.icontacts.AdEventCallback
    public final void onBegin() {
        this.delegate.onBegin();
    }

    @Override // com.teltarix.icontacts.AdEventCallback
    public final void onComplete() {
        // The delegate runs first, so if it throws, no event reaches the sink.
        this.delegate.onComplete();
        CompleteEvent event = CompleteEvent.INSTANCE;
        this.sink.send(event);
    }

    @Override // com.teltarix.icontacts.AdEventCallback
    public final void onFinish() {
        this.delegate.onFinish();
    }

    @Override // com.teltarix.icontacts.AdEventCallback
    public final void onPause() {
        this.delegate.onPause();
    }

    @Override // com.teltarix.icontacts.AdEventCallback
    public final void onProgress(int progress) {
        this.delegate.onProgress(progress);
        // The progress number is not passed on: the sink gets ProgressEvent.INSTANCE on every
        // update.
        ProgressEvent event = ProgressEvent.INSTANCE;
        this.sink.send(event);
    }

    @Override // com.teltarix.icontacts.AdEventCallback
    public final void onResume() {
        this.delegate.onResume();
    }

    public DelegatingCallback(AdEventListener delegate, EventSink sink) {
        this.delegate = delegate;
        this.sink = sink;
    }
}
