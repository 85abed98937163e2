/*
 * Local binder implementation of a native ad image that holds a drawable, a URI, a scale, and a
 * width and height. The same values are served through the direct getters for callers in the same
 * process and through onTransact for remote callers. asInterface turns an IBinder into the
 * interface, returning the local object when one is registered under the descriptor and otherwise
 * wrapping the binder in NativeAdImageProxy.
 */
package com.teltarix.icontacts;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class NativeAdImageStub extends Binder2 implements NativeAdImageInterface {
    public final int height;
    public final double scale;
    public final Uri uri;
    public final int width;
    public final Drawable drawable;

    public NativeAdImageStub(Drawable drawable, Uri uri, double scale, int width, int height) {
        // This descriptor must match the string that asInterface queries, or local lookups will
        // not find this object.
        super("com.google.android.gms.ads.internal.formats.client.INativeAdImage");
        this.drawable = drawable;
        this.uri = uri;
        this.scale = scale;
        this.width = width;
        this.height = height;
    }

    public static NativeAdImageInterface asInterface(IBinder iBinder) {
        // A null binder yields null rather than a proxy.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeAdImage");
        // A local object under the descriptor is returned directly only if it implements the
        // interface; anything else gets a proxy around the raw binder.
        return queryLocalInterface instanceof NativeAdImageInterface ? (NativeAdImageInterface) queryLocalInterface : new NativeAdImageProxy(iBinder);
    }

    @Override
    public final Uri getUri() {
        return this.uri;
    }

    @Override
    public final double getScale() {
        return this.scale;
    }

    @Override
    public final int getWidth() {
        return this.width;
    }

    @Override
    public final int getHeight() {
        return this.height;
    }

    @Override
    public final ImageHandle getDrawable() {
        // Each call returns a new wrapper around the same drawable.
        return new DrawableImageWrapper(this.drawable);
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2) {
        ImageHandle drawable;
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        if (i != 5) {
                            return false;
                        }
                        // Each reply writes the no-exception header before the value, so the
                        // caller reads a success status first and then the field.
                        parcel2.writeNoException();
                        parcel2.writeInt(this.height);
                        return true;
                    }
                    parcel2.writeNoException();
                    parcel2.writeInt(this.width);
                    return true;
                }
                parcel2.writeNoException();
                parcel2.writeDouble(this.scale);
                return true;
            }
            parcel2.writeNoException();
            // The URI is written through ParcelUtils rather than directly on the parcel.
            ParcelUtils.writeParcelable(parcel2, this.uri);
            return true;
        }
        // Code 1 builds the wrapper first, then writes it as a binder interface, so the caller
        // receives a reference rather than a copy of the image.
        drawable = getDrawable();
        parcel2.writeNoException();
        ParcelUtils.writeStrongInterface(parcel2, drawable);
        return true;
    }
}
