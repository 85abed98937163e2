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
        super("com.google.android.gms.ads.internal.formats.client.INativeAdImage");
        this.drawable = drawable;
        this.uri = uri;
        this.scale = scale;
        this.width = width;
        this.height = height;
    }

    public static NativeAdImageInterface asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeAdImage");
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
        return new DrawableImageWrapper(this.drawable);
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply) {
        ImageHandle drawable;
        if (code != 1) {
            if (code != 2) {
                if (code != 3) {
                    if (code != 4) {
                        if (code != 5) {
                            return false;
                        }
                        reply.writeNoException();
                        reply.writeInt(this.height);
                        return true;
                    }
                    reply.writeNoException();
                    reply.writeInt(this.width);
                    return true;
                }
                reply.writeNoException();
                reply.writeDouble(this.scale);
                return true;
            }
            reply.writeNoException();
            ParcelUtils.writeParcelable(reply, this.uri);
            return true;
        }
        drawable = getDrawable();
        reply.writeNoException();
        ParcelUtils.writeStrongInterface(reply, drawable);
        return true;
    }
}
