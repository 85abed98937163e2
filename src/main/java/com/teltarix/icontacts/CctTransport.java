/*
 * Builds per-target transports for a backend named "cct" and holds the two context providers, the
 * settings store and the clock source they share. initialize creates the process-wide
 * TransportComponent once under a class lock. getInstance then resolves the CctTransport from that
 * component's transportProvider, and throws if initialize has not run. The constructor also queues
 * a QueuedTask of kind 14 on the given DataCache's executor. newTransport picks the supported
 * encodings from the target's type and packs the target's endpoint and key into the backend
 * extras.
 */
package com.teltarix.icontacts;

import android.content.Context;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Set;

public final class CctTransport implements TransportSource {
  /**
   * Set by initialize and read without a lock by getInstance, so volatile is what makes the
   * published component visible to other threads.
   */
  public static volatile TransportComponent instance = null;

  public final ContextProvider wallTime;

  public final ContextProvider uptime;

  public final SettingsStore settings;

  public final ClockSource2 clockSource;

  public CctTransport(
      ContextProvider wallTime,
      ContextProvider uptime,
      SettingsStore settings,
      ClockSource2 clockSource,
      DataCache webInterceptor) {
    this.wallTime = wallTime;
    this.uptime = uptime;
    this.settings = settings;
    this.clockSource = clockSource;

    // Constructing the transport source also schedules this task on the cache's executor, so the
    // task starts running as soon as the constructor returns.
    QueuedTask task = new QueuedTask(14, webInterceptor);
    webInterceptor.executor.execute(task);
  }

  public static CctTransport getInstance() {
    var localReference = instance;

    if (localReference == null) {
      throw new IllegalStateException("Not initialized!");
    }

    // The transport comes from the component's provider and is cast to CctTransport, so whether
    // repeated calls share one object depends on that provider.
    return (CctTransport) localReference.transportProvider.get();
  }

  public static void initialize(Context applicationContext) {
    if (instance == null) {
      // Double-checked locking: the second null test, made under the class lock, stops two racing
      // callers from each creating a component.
      synchronized (CctTransport.class) {
        if (instance == null) {
          ComponentBuilder builder = new ComponentBuilder();
          builder.context = applicationContext;
          instance = new TransportComponent(applicationContext);
        }
      }
    }
  }

  public BoundTransport newTransport(EncodedTarget transportContext) {
    Set<PayloadEncoding> capabilities;

    // A CctTarget advertises every encoding in EncodedTarget.SUPPORTED_ENCODINGS through a
    // read-only view; any other target gets only "proto".
    if (transportContext instanceof CctTarget) {
      capabilities = Collections.unmodifiableSet(EncodedTarget.SUPPORTED_ENCODINGS);
    } else {
      capabilities = Collections.singleton(new PayloadEncoding("proto"));
    }

    ApiInfo builder = BackendContext.builder();
    builder.setBackendName("cct");
    // For example, endpoint E with key K gives the bytes of 1$E\K, and a null key leaves the key
    // part empty, giving 1$E\.
    String endpoint = transportContext.endpoint;
    String apiKey = transportContext.apiKey;
    // Extras are "1$<endpoint>\<apiKey>" in UTF-8, or null when both are missing
    builder.extras = apiKey == null && endpoint == null ? null
        : String.format("%s%s%s%s", "1$", endpoint, "\\", apiKey == null ? "" : apiKey).getBytes(Charset.forName("UTF-8"));

    return new BoundTransport(capabilities, builder.build(), this);
  }
}
