/*
 * Listener that ignores destroy and, on completion, submits IndexedAction code 11 with no payload
 * to its owner.
 */
package com.teltarix.icontacts;

public final class StatusReporter implements Listener
{
    public final Owner owner;

    @Override
    public final void onDestroy() {
    }

    public StatusReporter(Owner owner) {
        this.owner = owner;
    }

    @Override
    public final void notifyComplete() {
        AbstractSetList setList = owner;
        setList.submit(new IndexedAction(11, null));
    }
}
