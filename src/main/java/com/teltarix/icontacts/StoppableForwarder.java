/*
 * Stoppable that forwards stop to the holder's delegate, which is read at call time rather than
 * captured when this object is built.
 */
package com.teltarix.icontacts;

public final class StoppableForwarder implements Stoppable {
    public final ServiceHolder holder;

    public StoppableForwarder(ServiceHolder serviceHolder) {
        holder = serviceHolder;
    }

    @Override
    public final void stop() {
        holder.delegate.stop();
    }
}
