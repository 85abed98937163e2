/*
 * API call whose behavior depends on kind, with executor and delegate cast differently for each
 * kind. Kind 0 handles a JSON response. If isSuccessful is true, it stores appSettingsJson in the
 * app settings store, then reports the outcome to the callback and sink and returns an already
 * completed null value. Any other kind fetches signals for a request. A blocked key fails at once;
 * otherwise a flag decides whether the load runs on the async executor or directly. The result
 * then gets a flag-set timeout, a fallback on any failure and a final transform.
 */
package com.teltarix.icontacts;

import android.content.SharedPreferences;
import android.os.Binder;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public final class SettingsTask implements ApiCall {
    public final int kind;
    public final Object executor;
    public final Object delegate;

    @Override
    public final AsyncValue invoke(Object obj) throws JSONException {
        switch (this.kind) {
            case 0: {
                ResultSink sink = (ResultSink) this.executor;
                ResponseCallback2 responseCallback2 = (ResponseCallback2) this.delegate;
                JSONObject jSONObject = (JSONObject) obj;
                // A missing isSuccessful counts as failure, so nothing is stored.
                boolean isSuccessful = jSONObject.optBoolean("isSuccessful", false);
                if (isSuccessful) {
                    // getString throws JSONException when the key is absent, which leaves invoke
                    // before the callback or sink hear anything.
                    String string = jSONObject.getString("appSettingsJson");
                    AppComponent component = AppComponent.INSTANCE;
                    AppSettingsStore store = component.settingsHolder.current();
                    store.ensureLoaded();
                    synchronized (store.lock) {
                        long currentTimeMillis = System.currentTimeMillis();
                        SettingsSnapshot snapshot = store.snapshot;
                        // A null or unchanged JSON only refreshes the timestamp: nothing is
                        // written and no one is notified.
                        if (string == null || string.equals(snapshot.json)) {
                            store.snapshot.updatedAtMs = currentTimeMillis;
                        } else {
                            // The new snapshot replaces the old one, then it is saved when an
                            // editor exists and listeners are run, all while the store lock is
                            // held.
                            store.snapshot = new SettingsSnapshot(string, currentTimeMillis);
                            SharedPreferences.Editor editor = store.editor;
                            // Without an editor, the new settings exist only in memory.
                            if (editor != null) {
                                editor.putString("app_settings_json", string);
                                store.editor.putLong("app_settings_last_update_ms", currentTimeMillis);
                                store.editor.apply();
                            }
                            store.notifyUpdated();
                            // Each listener runs on this thread with the store lock held.
                            for (Runnable runnable : (ArrayList<Runnable>) store.listeners) {
                                runnable.run();
                            }
                        }
                    }
                }
                // Reached on both success and failure, so the sink always gets a result unless
                // getString threw.
                responseCallback2.setSuccessful(isSuccessful);
                sink.accept(responseCallback2.toResult());
                return FutureHelpers.immediateValue(null);
            }
            default: {
                SignalRequest request = (SignalRequest) obj;
                SignalService service = (SignalService) this.delegate;
                String key = request.key;
                AdUtilities utilities = AppComponent.INSTANCE.utilities;
                AsyncValue result;
                // Blocked keys never reach the loader; they fail straight away with a SignalError.
                if (AdUtilities.isBlocked(key)) {
                    SignalError error = new SignalError(1);
                    result = new FailedFuture(error);
                } else {
                    FeatureFlag asyncFlag = FeatureFlags.ASYNC_SIGNALS;
                    if ((Boolean) FlagStore.INSTANCE.reader.get(asyncFlag)) {
                        FutureExecutor asyncExecutor = (FutureExecutor) service.asyncExecutor;
                        IndexedCallable callable = new IndexedCallable(service, 7, request);
                        result = ((FutureExecutorAdapter) asyncExecutor).submit(callable);
                    } else {
                        result = ((SignalLoader) service.loader).load(request);
                    }
                }
                // Read at this point on the calling thread, because getCallingUid reports the IPC
                // caller only there. The fallback below receives this value.
                int callingUid = Binder.getCallingUid();
                ChainedValue chained = ChainedValue.from(result);
                FeatureFlag timeoutFlag = FeatureFlags.SIGNAL_TIMEOUT_SECONDS;
                // Wrapped in this order: the timeout comes first, so a slow load also fails.
                // Catching Throwable then sends any failure to the fallback on the callback
                // executor. The transform runs last, on the executor given at construction.
                return FutureHelpers.transform(
                        FutureHelpers.catching(
                                (ChainedValue) FutureHelpers.withTimeout(chained,
                                        ((Integer) FlagStore.INSTANCE.reader.get(timeoutFlag)).intValue(),
                                        TimeUnit.SECONDS, (ScheduledExecutorService) service.scheduler),
                                Throwable.class, new SignalFallback(service, request, callingUid, 1),
                                (FutureExecutor) service.callbackExecutor),
                        new IndexedFunction(2, request), (Executor) this.executor);
            }
        }
    }

    public SettingsTask(Object obj, int i, Object obj2) {
        // The constructor's argument order differs from the field order: the first argument is the
        // executor and the second is the kind.
        this.kind = i;
        this.executor = obj;
        this.delegate = obj2;
    }
}
