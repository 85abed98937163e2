/*
 * Base for a remote-service connection that acts as both the connection callback and the failure
 * listener. It holds a lock, two state flags, a request queue, and a ConnectionManager that is
 * assigned after construction. disconnect marks the object as disconnecting and tears the manager
 * down while holding the lock. A suspended connection is only logged.
 */
package com.teltarix.icontacts;

import android.os.Binder;

public abstract class AbstractServiceConnection implements ConnectionCallbacks, ConnectionFailedListener {
    public final Object lock;
    public boolean connected;
    public boolean disconnecting;
    public RequestParams serviceHelper;
    /**
     * Must be assigned before disconnect runs, because disconnect calls this manager directly.
     */
    public ConnectionManager connectionManager;
    public final ActiveRequestQueue requestQueue;

    public AbstractServiceConnection() {
        this.requestQueue = new ActiveRequestQueue();
        this.lock = new Object();
        this.connected = false;
        this.disconnecting = false;
    }

    public final void disconnect() {
        // The lock serializes teardown with anything else that synchronizes on the same object.
        synchronized (this.lock) {
            this.disconnecting = true;
            // The manager is asked to disconnect only while it is connected or still connecting;
            // an idle manager is left alone.
            if (this.connectionManager.isConnected() || this.connectionManager.isConnecting()) {
                this.connectionManager.disconnect();
            }
            // Pending binder commands are flushed whether or not a disconnect was requested.
            Binder.flushPendingCommands();
        }
    }

    @Override
    public final void onConnectionSuspended(int i) {
        AdsLogger.info("Cannot connect to remote service, fallback to local instance.");
    }
}
