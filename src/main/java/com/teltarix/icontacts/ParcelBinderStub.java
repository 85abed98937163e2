/*
 * Gives ParcelInterface implementations an abstract Binder base with a version constant of zero.
 */
package com.teltarix.icontacts;

import android.os.Binder;

public abstract class ParcelBinderStub extends Binder implements ParcelInterface{
    public static final int INTERFACE_VERSION = 0;
}
