/*
 * Video stream cache that never caches: preload registers itself under the URL's MD5 hash while
 * the settings are still reachable, then always reports a noop failure and returns false.
 */
package com.teltarix.icontacts;

/**
 * Video stream cache that does nothing.
 */
public final class NoopCache extends VideoStreamCache {

    public NoopCache(VideoStreamCacheSettings videoStreamCacheSettings) {
        super(videoStreamCacheSettings);
    }

    @Override
    public final boolean preload(String url) {
        String cacheKey = HashUtils.hash(url, "MD5");

        // The settings reference can yield null, and then registration is skipped; a null hash
        // also skips it.
        VideoStreamCacheSettings gmsgConfig = (VideoStreamCacheSettings) settingsRef.get();
        if (gmsgConfig != null && cacheKey != null) {
            gmsgConfig.registerCache(cacheKey, this);
        }

        AdsLogger.log("VideoStreamNoopCache is doing nothing.");
        notifyFailure(url, cacheKey, "noop",
                "Noop cache is a noop.");
        return false;
    }

    @Override
    public final void abort() {}
}
