/*
 * Forwards each ad metadata event to every listener in the backing set, wrapped in a mode-0
 * MetadataDispatchTask.
 */
package com.teltarix.icontacts;

import java.util.Set;

public final class SetBackedListener extends AbstractSetList implements AdMetadataListener {
    public SetBackedListener(Set set) {
        super(set);
    }

    @Override
    public final void dispatchEvent(AdMetadata adMetadata) {
        notifyListeners(new MetadataDispatchTask(0, adMetadata));
    }
}
