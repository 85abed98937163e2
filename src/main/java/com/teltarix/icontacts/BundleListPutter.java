/*
 * Writes the stored string list into the Bundle given to accept, under "ad_types" when kind is 0
 * and under "android_permissions" for any other kind.
 */
package com.teltarix.icontacts;

import android.os.Bundle;

import java.util.ArrayList;

public final class BundleListPutter implements BundleConsumer {
    public final int kind;

    public final ArrayList items;

    @Override
    public final void accept(Object obj) {
        // accept must receive a Bundle; any other type throws ClassCastException.
        Bundle bundle = (Bundle) obj;
        int kind = this.kind;
        ArrayList items = this.items;

        switch (kind) {
            case 0:
                bundle.putStringArrayList("ad_types", items);
                return;
            default:
                bundle.putStringArrayList("android_permissions", items);
                return;
        }
    }

    public BundleListPutter(ArrayList items, int i) {
        this.kind = i;
        this.items = items;
    }
}
