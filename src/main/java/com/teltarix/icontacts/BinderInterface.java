/*
 * Marker interface for binder-facing types; it adds nothing to IInterface.
 */
package com.teltarix.icontacts;

import android.os.IInterface;

public interface BinderInterface extends IInterface {}
