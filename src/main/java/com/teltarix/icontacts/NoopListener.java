/*
 * ImageRegistry that ignores every call: registering, retaining, releasing, recycling and spec
 * changes have no effect.
 */
package com.teltarix.icontacts;

public final class NoopListener extends ImageRegistry {
    @Override
    public final synchronized void recycle(final ImageHandle handle) {}

    @Override
    public final void clear() {}

    @Override
    public final void register(final ImageHandle id, final String url) {}

    @Override
    public final ImageHandle findImage(final String url) {
         // Always a miss, so callers never get a registered image back from this registry.
         return null;
    }

    @Override
    public final void retain(final ImageHandle id) {}

    @Override
    public final void remove(final ImageHandle id) {}

    @Override
    public final void release(final ImageHandle id) {}

    @Override
    public final void applySpec(final ImageSpec spec) {}

    @Override
    public final void onImageReady(final DrawableImageWrapper image, int i) {}
}
