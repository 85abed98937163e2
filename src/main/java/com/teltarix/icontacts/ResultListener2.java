/*
 * Binder interface for handing a list of results to a listener.
 */
package com.teltarix.icontacts;

import android.os.IInterface;

import java.util.List;

public interface ResultListener2 extends IInterface {
    void deliverResults(List results);
}
