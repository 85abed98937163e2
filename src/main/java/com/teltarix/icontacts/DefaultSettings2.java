/*
 * A BaseConfig built from SettingsMessage's default instance, with nothing else added.
 */
package com.teltarix.icontacts;

public final class DefaultSettings2 extends BaseConfig
{
    public DefaultSettings2() {
        super(SettingsMessage.getDefaultInstance());
    }
}
