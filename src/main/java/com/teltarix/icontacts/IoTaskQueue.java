/*
 * BaseSession created from the default ConfigMessage instance and nothing else.
 */
package com.teltarix.icontacts;

public final class IoTaskQueue extends BaseSession {

    public IoTaskQueue() {
        super(ConfigMessage.getDefaultInstance());
    }
}
