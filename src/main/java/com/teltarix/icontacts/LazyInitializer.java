/*
 * Keeps one shared instance whose get delegates to a memoized provider chain and casts the result
 * to Marker3.
 */
package com.teltarix.icontacts;

  public final class LazyInitializer implements Provider{
    public static final LazyInitializer INSTANCE = new LazyInitializer();
    public final Provider delegate;

    public LazyInitializer() {
      delegate = ProviderUtils.memoize(new LazySuspendEventSupplier(new DefaultHeaderControllerFactory()));
    }

    // Creates the lazy value ahead of its first use.
    public static void warmUp() {
      // Calling getClass forces get and its cast to run now; a null value throws
      // NullPointerException here.
      INSTANCE.get().getClass();
    }

    @Override
    public final Marker3 get() {
      return (Marker3) this.delegate.get();
    }
  }
