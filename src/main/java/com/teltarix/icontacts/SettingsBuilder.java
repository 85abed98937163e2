/*
 * Builder starting from SettingsMessage's default instance; setPayload calls copyOnWrite before
 * setting the payload on instance.
 */
package com.teltarix.icontacts;

public final class SettingsBuilder extends BaseConfig {
    public SettingsBuilder() {
        super(SettingsMessage.getDefaultInstance());
    }

    public final void setPayload(Payload payload) {
        copyOnWrite();
        SettingsMessage.setPayload((SettingsMessage) this.instance, payload);
    }
}
