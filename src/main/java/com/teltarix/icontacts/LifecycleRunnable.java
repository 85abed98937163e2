/*
 * Runs one host action when executed, chosen by the id given at construction: ids 0, 1 and 2 call
 * destroy on the AdHost, and any other id calls cleanUp.
 */
package com.teltarix.icontacts;

public final class LifecycleRunnable implements Runnable {
    public final int id;
    public final AdHost activity;

    public LifecycleRunnable(AdHost host, int id) {
        this.id = id;
        this.activity = host;
    }

    @Override
    public final void run() {
        switch (id) {
            case 0:
               activity.destroy();
                break;

            case 1:
                activity.destroy();
                break;

            case 2:
                activity.destroy();
                break;

            default:
                activity.cleanUp();

        }
    }
}
