/*
 * Gets a string from a reflectively resolved static method, caches it in a process-wide static
 * field, and writes it into the callback spec's token store after first writing "E" there.
 */
package com.teltarix.icontacts;

import java.lang.reflect.InvocationTargetException;

public final class EncryptedTokenTask extends TimedReflectiveTask {
    public static volatile String cachedToken;
    public static final Object cacheLock = new Object();

    public EncryptedTokenTask(CombinedContext combinedContext, TaskConfig config, int callCount) {
        super(combinedContext, "NVotBewebesTf3yaQqbfIHsAQGGO5mYV6zcO8zQG+1Te4y/3fFN6rm5Uo4mLM7YY",
              "Tgl2ye65VdPWpGRA4PcAavXIUkvdg+RB2j/Kpy7fLYc=",
              config, callCount, 1);
    }

    @Override
    public final void execute() throws IllegalAccessException, InvocationTargetException {

        CallbackSpec spec = this.callbackSpec;
        spec.open();
        TokenStore.put((TokenStore) spec.storage, "E");


        // Double-checked locking on the volatile field: only the first caller that finds it null
        // invokes the method, unless that call returns null, in which case a later run tries
        // again.
        if (cachedToken == null) {
            synchronized (cacheLock) {
                if (cachedToken == null) {
                    cachedToken = (String) this.targetMethod.invoke(null);
                }
            }
        }

        synchronized (this.callbackSpec) {
            CallbackSpec lockedSpec = this.callbackSpec;
            String token = cachedToken;
            lockedSpec.open();
            TokenStore.put((TokenStore) lockedSpec.storage, token);
        }
    }
}
