/*
 * Immutable holder that pairs a SettingsImpl with Metadata and exposes them through the
 * BaseConfigHolder accessors.
 */
package com.teltarix.icontacts;

public final class ConfigHolder extends BaseConfigHolder {

    public final SettingsImpl options;
    public final Metadata metadata;

    public ConfigHolder(SettingsImpl settingsImpl, Metadata metadata) {
        this.options = settingsImpl;
        this.metadata = metadata;
    }

    @Override
    public final BaseCodecConfig getOptions() {
        return options;
    }

    @Override
    public final Metadata getMetadata() {
        return metadata;
    }
}
