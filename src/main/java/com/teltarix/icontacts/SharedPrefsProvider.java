/*
 * Creates a session backed by the default PrefsFactory instance.
 */
package com.teltarix.icontacts;

public final class SharedPrefsProvider extends BaseSession {
    public SharedPrefsProvider() {
        super(PrefsFactory.getDefaultInstance());
    }
}
