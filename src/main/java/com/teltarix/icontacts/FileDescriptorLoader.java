/*
 * Opens a content Uri for reading through ContentResolver.openAssetFileDescriptor. It returns the
 * AssetFileDescriptor itself for kind 0, or the ParcelFileDescriptor inside it for any other kind.
 * getDataClass and close follow the same kind split, so kind must match the objects later passed
 * to close. The super constructor always receives 1 besides the resolver and Uri.
 */
package com.teltarix.icontacts;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;

public final class FileDescriptorLoader extends BaseLoader {

    public final int kind;

    @Override
    public final void close(Object obj) throws IOException {
        int i = this.kind;
        if (i == 0) {
            ((AssetFileDescriptor) obj).close();
        } else {
            ((ParcelFileDescriptor) obj).close();
        }
    }

    @Override
    public final Object open(ContentResolver contentResolver, Uri uri) throws FileNotFoundException {
        int i = this.kind;
        if (i == 0) {
            AssetFileDescriptor assetFileDescriptorOpenAssetFileDescriptor = contentResolver.openAssetFileDescriptor(uri, "r");
            if (assetFileDescriptorOpenAssetFileDescriptor != null) {
                return assetFileDescriptorOpenAssetFileDescriptor;
            }
            // A null descriptor from the resolver becomes FileNotFoundException naming the Uri, so
            // open never returns null.
            throw new FileNotFoundException("FileDescriptor is null for: ".concat(String.valueOf(uri)));
        }
        AssetFileDescriptor assetFileDescriptorOpenAssetFileDescriptor2 = contentResolver.openAssetFileDescriptor(uri, "r");
        if (assetFileDescriptorOpenAssetFileDescriptor2 != null) {
            // Only the inner ParcelFileDescriptor is returned, and close for this kind closes that
            // object.
            return assetFileDescriptorOpenAssetFileDescriptor2.getParcelFileDescriptor();
        }
        throw new FileNotFoundException("FileDescriptor is null for: ".concat(String.valueOf(uri)));
    }

    public FileDescriptorLoader(ContentResolver contentResolver, Uri uri, int i) {
        super(contentResolver, uri, 1);
        this.kind = i;
    }

    @Override
    public final Class getDataClass() {
        switch (this.kind) {
            case 0:
                return AssetFileDescriptor.class;
            default:
                return ParcelFileDescriptor.class;
        }
    }
}
