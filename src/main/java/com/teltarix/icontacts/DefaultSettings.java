/*
 * A BaseConfig built from DefaultConfig.defaultInstance(), with no settings of its own.
 */
package com.teltarix.icontacts;

public final class DefaultSettings extends BaseConfig {
    public DefaultSettings() {
        super(DefaultConfig.defaultInstance());
    }
}
