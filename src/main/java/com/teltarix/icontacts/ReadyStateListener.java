/*
 * Watches a Host's state code and, while the ADS_ENABLED flag is true, dispatches one
 * StateRunnable the first time the host reaches a qualifying code while its screen status is 3.
 */
package com.teltarix.icontacts;

import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ReadyStateListener extends AbstractSetList implements StateObserver, Lifecycle2 {
    /**
     * Set by compareAndSet in notifyReady, so the screen check and dispatch can run at most once
     * per instance, even across threads. The flag stays set even when the screen check then fails,
     * so no later call can dispatch.
     */
    public final AtomicBoolean done;
    public final Host state;

    public ReadyStateListener(Set set, Host host) {
        super(set);
        this.state = host;
        this.done = new AtomicBoolean();
    }

    public final void notifyReady() {
        ConfigKey configKey = Flags.ADS_ENABLED;
        // The ads flag is checked first, so while it is false done is never set and a later call
        // can still go on.
        if (((Boolean) AdsSettings.instance.store.getValue(configKey)).booleanValue() && this.done.compareAndSet(false, true)) {
            ScreenState screenState = this.state.screenState;
            if (screenState != null && screenState.status == 3) {
                dispatchState(new StateRunnable(10, this));
            }
        }
    }

    @Override
    public final void onReady() {
        if (this.state.code == 1) {
            notifyReady();
        }
    }

    @Override
    public final void onStateChanged() {
        // Codes 2, 4, 5, 6 and 7 reach notifyReady; any other code returns. onReady uses code 1
        // instead.
        int hostState = this.state.code;
        if (hostState != 2) {
            if (hostState != 5) {
                if (hostState != 4) {
                    if (hostState != 6) {
                        if (hostState != 7) {
                            return;
                        }
                    }
                }
            }
        }
        notifyReady();
    }
}
