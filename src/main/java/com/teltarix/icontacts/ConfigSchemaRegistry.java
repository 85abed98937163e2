/*
 * Config object built around the default ConfigSchema instance, adding no behaviour of its own.
 */
package com.teltarix.icontacts;

public final class ConfigSchemaRegistry extends BaseConfig {

    public ConfigSchemaRegistry() {
        super(ConfigSchema.getDefaultInstance());
    }
}
