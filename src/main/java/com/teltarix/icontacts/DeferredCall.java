/*
 * Runnable that replays one dispatch(arg1, arg2) call later, with kind choosing how target is
 * read.
 */
package com.teltarix.icontacts;

import java.io.Serializable;

public final class DeferredCall implements Runnable {
    public final Object target;
    public final int arg1;
    public final Object arg2;
    public final int kind;

    public DeferredCall(Object target, int arg1, Serializable arg2, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public void run() {
        // Kind 0 treats target as a DispatchSource and uses its dispatcher; any other kind casts
        // target to Dispatcher, so a kind that does not match the target throws
        // ClassCastException.
        switch(kind) {
        case 0:
            ((DispatchSource)target).dispatcher.dispatch(arg1, arg2);
            break;
        default:
            ((Dispatcher)target).dispatch(arg1, arg2);
            break;
        }
    }
}
