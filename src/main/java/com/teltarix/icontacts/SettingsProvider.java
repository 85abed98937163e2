/*
 * Builds a JSONObject from the Context once, at construction, and serves it as a settings source;
 * getVersionCode always reports 46, and fetchSettings returns an AsyncValue made from a tag-3
 * TaggedAction bound to this provider.
 */
package com.teltarix.icontacts;

import android.content.Context;

import org.json.JSONObject;

public final class SettingsProvider implements SettingsSource {
    public final JSONObject settingsJson;

    public SettingsProvider(Context context) {
        this.settingsJson = ContextJsonBuilder.build(context);
    }

    @Override
    public final int getVersionCode() {
        return 46;
    }

    @Override
    public final AsyncValue fetchSettings() {
        return cc1.n0(new TaggedAction(3, this));
    }
}
