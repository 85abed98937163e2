/*
 * Delivers one AdMetadata to a receiver whose type is chosen by kind, so a single class can stand
 * in for several listener interfaces.
 */
package com.teltarix.icontacts;

public final class ConsumerDispatch implements SelectionListener, ValueListener, DispatchTarget {
    public final int kind;
    public final AdMetadata metadata;

    @Override
    public final void accept(Object obj) {
        // Kinds 0 to 3 cast the argument to a matching receiver type and pass the whole metadata.
        // Any other kind passes only the status to an IRemoteCallback. If kind and argument type
        // do not match, the cast throws ClassCastException.
        switch (this.kind) {
            case 0:
                ((CallbackReceiver) obj).receive(this.metadata);
                return;
            case 1:
                ((EventReceiver) obj).receive(this.metadata);
                return;
            case 2:
                ((ResultReceiver2) obj).receive(this.metadata);
                return;
            case 3:
                ((MessageReceiver) obj).receive(this.metadata);
                return;
            default:
                ((IRemoteCallback) obj).onStatus(this.metadata.status);
                return;
        }
    }

    public ConsumerDispatch(int i, AdMetadata adMetadata) {
        this.kind = i;
        this.metadata = adMetadata;
    }
}
