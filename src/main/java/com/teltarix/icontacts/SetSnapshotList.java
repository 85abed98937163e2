/*
 * List type built from a set and passed unchanged to AbstractSetList.
 */
package com.teltarix.icontacts;

import java.util.Set;

public final class SetSnapshotList extends AbstractSetList
{
    public SetSnapshotList(final Set set) {
        super(set);
    }
}
