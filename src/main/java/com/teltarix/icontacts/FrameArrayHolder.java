/*
 * Exposes a StackFrame array as a FrameSource, keeping the caller's array rather than a copy.
 */
package com.teltarix.icontacts;

public final class FrameArrayHolder implements FrameSource {
    public final StackFrame[] frames;

    public FrameArrayHolder(StackFrame[] frames) {
        this.frames = frames;
    }
}
