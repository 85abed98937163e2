/*
 * Extends LifecycleOwner without adding any members, serving as a marker type.
 */
package com.teltarix.icontacts;

import androidx.lifecycle.LifecycleOwner;

public interface LifecycleAwareOwner extends LifecycleOwner {
}
