/*
 * Keeps the application it was built with in a final field, so the reference never changes after
 * construction.
 */
package com.teltarix.icontacts;

import com.teltarix.icontacts.open.Myapplication;

/**
 * Made once by the application; its presence lets the splash config callback build the
 * AppOpenManager on this application.
 */
public final class AdManager {
    public final Myapplication application;

    public AdManager(Myapplication application) {
        this.application = application;
    }
}
