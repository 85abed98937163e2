/*
 * Session constructed over the instance that ConfigDefaults.defaultInstance() returns.
 */
package com.teltarix.icontacts;

public final class SafeDefaultConfig extends BaseSession
{
    public SafeDefaultConfig() {
        super(ConfigDefaults.defaultInstance());
    }
}
