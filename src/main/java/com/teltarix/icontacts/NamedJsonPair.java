/*
 * Keeps a name and a JSONObject together in two final fields fixed at construction.
 */
package com.teltarix.icontacts;

import org.json.JSONObject;

public final class NamedJsonPair {

    public final String name;
    public final JSONObject json;

    public NamedJsonPair(String name, JSONObject json) {
        this.name = name;
        this.json = json;
    }

}
