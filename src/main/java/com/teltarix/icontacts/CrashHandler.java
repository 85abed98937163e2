/*
 * Wraps one target object whose role depends on which method is called. Each method casts target
 * to the type that method expects, so a handler built for one role must only be used through that
 * role's methods. writeTo encodes an object as JSON with the target's encoder settings.
 * handleUncaughtException runs crash handling on the controller's worker and blocks until it
 * finishes. subscribe registers a pending value, and createCollection supplies a sorted set.
 */
package com.teltarix.icontacts;

import android.util.Log;

import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.Objects;
import java.util.TreeSet;
import java.util.concurrent.TimeoutException;

public final class CrashHandler implements TypedSource, InstanceFactory {

    public final Object target;

    public CrashHandler(Object obj) {
        this.target = obj;
    }

    public final void writeTo(Object obj, Writer writer) throws IOException {
        JsonEncoderConfig config = (JsonEncoderConfig) this.target;
        // A fresh context is built on every call, so no encoding state carries over between
        // writes.
        JsonEncoderContext encoderContext = new JsonEncoderContext(writer, config.objectEncoders, config.valueEncoders,
                config.fallbackEncoder, config.ignoreNullValues);
        encoderContext.add(obj);
        // The context is closed to finish the encoding, and only then is its JSON writer flushed,
        // so the output reaches the given writer.
        encoderContext.close();
        encoderContext.jsonWriter.flush();
    }

    public final void handleUncaughtException(SettingsSource settings, Thread thread, Throwable th) {
        CrashController controller = (CrashController) this.target;
        // Locking the controller makes crashes from several threads run one at a time.
        synchronized (controller) {
            String str = "Handling uncaught exception \"" + th + "\" from thread " + thread.getName();
            // Level 3 is Log.DEBUG, so the message is written only when debug logging is enabled
            // for that tag.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", str, null);
            }
            // Taken before the task is queued, so the time marks the crash and not the moment the
            // worker starts.
            long currentTimeMillis = System.currentTimeMillis();
            TaskResult task = controller.worker.submit(
                    new UncaughtExceptionTask(controller, currentTimeMillis, th, thread, settings));
            try {
                // Blocks the crashing thread until the task ends. A timeout or any other failure
                // is logged and swallowed, so the handler still returns.
                TaskAwaiter.await(task);
            } catch (TimeoutException unused) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null);
            } catch (Exception e) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e);
            }
        }
    }

    public CrashHandler(Field field) {
        Objects.requireNonNull(field);
        this.target = field;
    }

    @Override
    public final Object subscribe(ValueRegistry registry) {
        PendingValue pending = new PendingValue(registry);
        // The pending value goes to the registered callback and is also returned to the caller at
        // once.
        registry.register(new RegistrationCallback(this, 1, pending));
        return pending;
    }

    @Override
    public final Type getType() {
        return (Type) this.target;
    }

    @Override
    public final Object createCollection() {
        // A TreeSet, so elements are kept in natural order and must be mutually comparable.
        return new TreeSet<>();
    }
}
