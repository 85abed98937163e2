/*
 * Listener that is both a MessageListener and a ScopeListener and receives string values.
 */
package com.teltarix.icontacts;

public interface ScopedMessageListener extends MessageListener, ScopeListener {
    @Override
    void handleValue(String value);
}
