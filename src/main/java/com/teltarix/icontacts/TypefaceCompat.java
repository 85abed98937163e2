/*
 * Resolves typefaces for font resources, using a TypefaceImpl matched to the running SDK that is
 * picked once when the class loads. For provider entries, loadTypeface first tries an installed
 * family name, then FontRequestWorker's shared cache. After that it runs either a blocking load,
 * on the calling thread or the executor, or an asynchronous load whose waiting callbacks are
 * grouped by key under FontRequestWorker.lock. Other entries go straight to the chosen impl, and
 * each non-null typeface that reaches the end is stored in fontCache under buildCacheKey.
 */
package com.teltarix.icontacts;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class TypefaceCompat {
    public static final TypefaceImpl IMPL;
    /**
     * Created with size 16 and keyed by buildCacheKey strings.
     */
    public static final SimpleLruCache fontCache;

    static {
        TypefaceImpl impl;
        int i = Build.VERSION.SDK_INT;
        if (i >= 29) {
            impl = new TypefaceImplApi29();
        } else if (i >= 28) {
            impl = new TypefaceImplApi28();
        } else if (i >= 26) {
            impl = new TypefaceImplApi26();
        } else if (i >= 24) {
            // On SDK 24 and 25 the Api24 impl is used only when its reflected fontMethod was
            // found; otherwise a warning is logged and the legacy impl takes over.
            if (TypefaceImplApi24.fontMethod == null) {
                Log.w("TypefaceCompatApi24Impl", "Unable to collect necessary private methods.Fallback to legacy implementation.");
            }
            if (TypefaceImplApi24.fontMethod != null) {
                impl = new TypefaceImplApi24();
            } else {
                impl = new TypefaceImplLegacy();
            }
        } else {
            impl = new TypefaceImplLegacy();
        }
        IMPL = impl;
        fontCache = new SimpleLruCache(16);
    }

    /**
     * Example: package "app", name "sans", i2 1, id 12 and i3 2 give "app-sans-1-12-2"; the
     * resource id comes after i2.
     */
    public static String buildCacheKey(Resources resources, int i, String str, int i2, int i3) {
        return resources.getResourcePackageName(i) + '-' + str + '-' + i2 + '-' + i + '-' + i3;
    }

    public static Typeface loadTypeface(Context context, FrameSource fontInfo, Resources resources, int i, String str, int i2, int i3, FontCallback callback, boolean z) {
        Typeface typeface;
        if (fontInfo instanceof ProviderFontEntry) {
            ProviderFontEntry entry = (ProviderFontEntry) fontInfo;
            String familyName = entry.familyName;
            if (familyName != null && !familyName.isEmpty()) {
                typeface = Typeface.create(familyName, 0);
                Typeface create = Typeface.create(Typeface.DEFAULT, 0);
                // Typeface.create falls back to the default family for unknown names, so a result
                // equal to that default counts as not found.
                if (typeface == null || typeface.equals(create)) {
                    typeface = null;
                }
            } else {
                typeface = null;
            }
            // This early return skips the fontCache store at the end of the method.
            if (typeface != null) {
                if (callback != null) {
                    callback.onRetrieved(typeface);
                }
                return typeface;
            }
            // Load synchronously when the entry asks for it, or when no callback waits for the result.
            boolean blocking;
            if (z) {
                if (entry.strategy == 0) {
                    blocking = true;
                } else {
                    blocking = false;
                }
            } else if (callback == null) {
                blocking = true;
            } else {
                blocking = false;
            }
            int timeout;
            // Without z the timeout is -1, which below means loading on this thread with no time
            // limit.
            if (z) {
                timeout = entry.timeout;
            } else {
                timeout = -1;
            }
            // Cache hits and failures are posted through this main-looper handler, so those
            // callbacks run on the main thread.
            Handler handler = new Handler(Looper.getMainLooper());
            CallbackRelay relay = new CallbackRelay(callback);
            FontRequestHolder request = entry.request;
            HandlerCallback handlerCallback = new HandlerCallback(relay, 6, handler);
            if (blocking) {
                SimpleLruCache workerCache = FontRequestWorker.cache;
                // The worker key joins the request key and i3, for example "k-2" for i3 2, and is
                // shared by the worker cache and pendingRequests.
                String key = (String) request.key + "-" + i3;
                typeface = (Typeface) FontRequestWorker.cache.get(key);
                if (typeface != null) {
                    // Even a cache hit reaches the callback through a post, never inline, while
                    // the typeface is returned at once.
                    CallbackRelay target = (CallbackRelay) handlerCallback.callback;
                    ((Handler) handlerCallback.handler).post(new PostingRunnable(handlerCallback, target, typeface, 0));
                } else {
                    if (timeout == -1) {
                        FontResult result = FontRequestWorker.loadFont(key, context, request, i3);
                        handlerCallback.deliverResult(result);
                        typeface = result.typeface;
                    } else {
                        FontLoadTask task = new FontLoadTask(key, context, request, i3, 0);
                        try {
                            Future submit = FontRequestWorker.executor.submit(task);
                            FontResult result;
                            try {
                                // Example: with timeout 500, a load taking 800 ms raises
                                // TimeoutException, which is turned into InterruptedException so
                                // it takes the same failure path as a real interrupt.
                                result = (FontResult) submit.get(timeout, TimeUnit.MILLISECONDS);
                            } catch (ExecutionException e) {
                                // A failure inside the task is rethrown unchecked and is not
                                // caught by the handler below.
                                throw new RuntimeException(e);
                            } catch (TimeoutException unused) {
                                throw new InterruptedException("timeout");
                            }
                            handlerCallback.deliverResult(result);
                            typeface = result.typeface;
                        } catch (InterruptedException unused2) {
                            // On timeout or interrupt a failure with code -3 is posted, and
                            // typeface stays null.
                            CallbackRelay target = (CallbackRelay) handlerCallback.callback;
                            ((Handler) handlerCallback.handler).post(new FailureRunnable(handlerCallback, target, -3, 5, 0));
                        }
                    }
                }
            } else {
                SimpleLruCache workerCache = FontRequestWorker.cache;
                String key = (String) request.key + "-" + i3;
                typeface = (Typeface) FontRequestWorker.cache.get(key);
                if (typeface != null) {
                    CallbackRelay target = (CallbackRelay) handlerCallback.callback;
                    ((Handler) handlerCallback.handler).post(new PostingRunnable(handlerCallback, target, typeface, 0));
                } else {
                    ResultConsumer consumer = new ResultConsumer(0, handlerCallback);
                    // Checking and inserting under one lock means only the first caller for a key
                    // starts a load; later callers join its list.
                    synchronized (FontRequestWorker.lock) {
                        CompactMap pending = FontRequestWorker.pendingRequests;
                        ArrayList arrayList = (ArrayList) pending.getOrDefault(key, null);
                        if (arrayList != null) {
                            // A load for this key is already running; it will notify this consumer too.
                            arrayList.add(consumer);
                            // Joining callers get null here and receive the typeface through their
                            // callback; nothing goes into fontCache for them.
                            return null;
                        } else {
                            ArrayList arrayList2 = new ArrayList();
                            arrayList2.add(consumer);
                            pending.put(key, arrayList2);
                        }
                    }
                    FontLoadTask task = new FontLoadTask(key, context, request, i3, 1);
                    ThreadPoolExecutor threadPoolExecutor = FontRequestWorker.executor;
                    ResultConsumer consumer2 = new ResultConsumer(1, key);
                    // new Handler() needs a looper on the current thread, so threads without one
                    // get their results on the main looper instead.
                    if (Looper.myLooper() == null) {
                        threadPoolExecutor.execute(new PostingRunnable(new Handler(Looper.getMainLooper()), task, consumer2, 2));
                    } else {
                        threadPoolExecutor.execute(new PostingRunnable(new Handler(), task, consumer2, 2));
                    }
                }
            }
        } else {
            // Non-provider entries are created synchronously by IMPL, and the callback hears
            // success, or failure with -3, before this method returns.
            typeface = IMPL.createFromFamilyEntry(context, (FrameArrayHolder) fontInfo, resources, i3);
            if (callback != null) {
                if (typeface != null) {
                    callback.onRetrieved(typeface);
                } else {
                    callback.onFailed(-3);
                }
            }
        }
        if (typeface != null) {
            fontCache.put(buildCacheKey(resources, i, str, i2, i3), typeface);
        }
        return typeface;
    }
}
