/*
 * Runs as a Callable that blocks until a cached response and a parsed JSON body are both ready. It
 * then records them, with the request's cache key and callback, as a new entry at the end of a
 * shared cache store, and returns the response text as an input stream. A failure in either future
 * surfaces as an ExecutionException from call.
 */
package com.teltarix.icontacts;

import java.io.ByteArrayInputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import org.json.JSONObject;

public final class JsonStreamLoader implements Callable {
    public final JsonCacheStore cacheStore;

    public final AsyncValue responseFuture;

    public final AsyncValue bodyFuture;

    public final RequestParams request;

    public final ResponseCallback2 callback;

    @Override
    public final Object call() throws InterruptedException, ExecutionException {
        String content = ((CachedResponse) responseFuture.get()).content;
        JSONObject body = (JSONObject) bodyFuture.get();
        String cacheKey = request.cacheKey;
        CacheEntry entry = new CacheEntry((CachedResponse) responseFuture.get(), body, cacheKey, callback);
        // Trimming and appending happen while holding the store's monitor, so other loaders that
        // synchronize on the same store cannot run between the two steps.
        synchronized (cacheStore) {
            cacheStore.trimToSize();
            cacheStore.entries.addLast(entry);
        }
        // The bytes are encoded with CharsetHolder.charset, and a null content throws
        // NullPointerException here.
        return new ByteArrayInputStream(content.getBytes(CharsetHolder.charset));
    }

    public JsonStreamLoader(JsonCacheStore cacheStore, AsyncResult responseFuture, AsyncResult bodyFuture, RequestParams request, ResponseCallback2 callback) {
        this.cacheStore = cacheStore;
        this.responseFuture = responseFuture;
        this.bodyFuture = bodyFuture;
        this.request = request;
        this.callback = callback;
    }
}
