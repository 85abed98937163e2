/*
 * Abstract subclass that fixes the TypefaceCallback constructor arguments to 11 and 0.
 */
package com.teltarix.icontacts;

public abstract class BaseCodecConfig extends TypefaceCallback {
    public BaseCodecConfig() {
        super(11, 0);
    }
}
