/*
 * Shared singleton callbacks for a video ad. produce reads a long-valued flag and returns it
 * narrowed to an int. accept takes a VideoEventTarget, obtains its video controller's callbacks
 * and calls onVideoEnd on them.
 */
package com.teltarix.icontacts;

import android.os.RemoteException;

import java.util.List;

public final class VideoEndNotifier implements ValueProducer, SelectionListener {
    public static final VideoEndNotifier FIRST_INSTANCE = new VideoEndNotifier();
    public static final VideoEndNotifier SECOND_INSTANCE = new VideoEndNotifier();

    @Override // com.teltarix.icontacts.ValueProducer
    public Object produce() {
        List flags = FlagRegistry.flags;
        FlagSupplier.instance.get();
        // The Long flag value is cast to int, so a value past the int range wraps.
        return (int) ((Long) FlagValues.longValueFlag.getValue()).longValue();
    }

    @Override // com.teltarix.icontacts.SelectionListener
    public void accept(Object obj) {
        // The argument must be a VideoEventTarget; any other type throws ClassCastException.
        VideoControllerProxy controller = ((VideoEventTarget) obj).source.getVideoController();
        VideoEventCallbacks callbacks = null;
        if (controller != null) {
            try {
                callbacks = controller.getCallbacks();
            } catch (RemoteException e) {
                callbacks = null;
            }
        }
        if (callbacks == null) {
            return;
        }
        try {
            callbacks.onVideoEnd();
        } catch (RemoteException e) {
            // A failed onVideoEnd is logged and not rethrown, so the caller carries on.
            AdLog.warn("Unable to call onVideoEnd()", e);
        }
    }
}
