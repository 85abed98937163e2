/*
 * Event sink that forwards a snapshot's data to each listener it is given. Kind 0 passes the
 * snapshot's value, and every other kind passes the holder's item as ItemData.
 */
package com.teltarix.icontacts;

public final class ValueConsumer implements EventSink {
    public final int kind;
    public final StateSnapshot owner;

    public ValueConsumer(StateSnapshot snapshot, int i) {
        this.kind = i;
        this.owner = snapshot;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        StateSnapshot snapshot = this.owner;
        switch (i) {
            case 0:
                // The incoming object must be a StateListener.
                StateListener listener = (StateListener) obj;
                int i2 = StateDispatcher.stableState;
                listener.onValue(snapshot.value);
                return;
            default:
                StateListener listener2 = (StateListener) obj;
                int i3 = StateDispatcher.stableState;
                // The holder's item must be an ItemData, or the cast throws.
                listener2.onItem((ItemData) snapshot.holder.item);
                return;
        }
    }
}
