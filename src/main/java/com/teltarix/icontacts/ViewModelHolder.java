/*
 * Mutable pair of an arbitrary value and a ViewModelStore; both fields start null.
 */
package com.teltarix.icontacts;

import androidx.lifecycle.ViewModelStore;

public final class ViewModelHolder {
    public Object value;
    public ViewModelStore store;
}
