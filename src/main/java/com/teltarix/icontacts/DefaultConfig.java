/*
 * BaseConfig built from DefaultSettingsFactory's default instance, with nothing else added.
 */
package com.teltarix.icontacts;

public final class DefaultConfig extends BaseConfig {

    public DefaultConfig() {
        super(DefaultSettingsFactory.getDefaultInstance());
    }
}
