/*
 * Callback interface that receives a Bundle along with a string argument.
 */
package com.teltarix.icontacts;

import android.os.Bundle;

public interface BundleCallback {
    void deliverBundle(Bundle bundle, String str);
}
