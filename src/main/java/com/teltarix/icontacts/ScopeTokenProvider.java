/*
 * Builds a space-separated "name/version" string from the fixed set of library versions given at
 * construction. describe appends the versions currently held in the shared VersionRegistry.
 */
package com.teltarix.icontacts;

import java.util.Collections;
import java.util.Set;

public final class ScopeTokenProvider {

    public final String scope;

    public final VersionRegistry store;

    // Joins entries as "name/version" separated by spaces
    public static String formatEntries(Set<LibraryVersion> entries) {
        // For example, entries a/1 and b/2 give "a/1 b/2". Order follows the set's iterator, and
        // an empty set gives an empty string.
        StringBuilder scope = new StringBuilder();
        var iter = entries.iterator();

        while (iter.hasNext()) {
            var entry = iter.next();
            scope.append(entry.name).append('/').append(entry.version);

            if (iter.hasNext()) {
                scope.append(' ');
            }
        }

        return scope.toString();
    }

    public final String describe() {
        Set<?> versions;
        // The emptiness check runs under the registry's lock. An empty registry returns only the
        // fixed scope; otherwise a space and the registry entries, formatted the same way, follow
        // it.
        synchronized (this.store.versions) {
            versions = Collections.unmodifiableSet(this.store.versions);
        }
        return versions.isEmpty()
                ? this.scope
                : this.scope
                        + " "
                        + formatEntries(this.store.getVersions());
    }

    public ScopeTokenProvider(Set<LibraryVersion> entries, VersionRegistry store) {
        this.scope = formatEntries(entries);
        this.store = store;
    }
}
