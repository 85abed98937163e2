package com.teltarix.icontacts;

import android.os.IInterface;

/** A marker callback. */
public interface MarkerCallback extends IInterface {}
