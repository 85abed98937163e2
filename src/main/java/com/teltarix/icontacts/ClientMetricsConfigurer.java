/*
 * Provides a shared instance whose class setup also loads a native library by name; configure
 * checks the value and reads the target as a MetricsBuilder.
 */
package com.teltarix.icontacts;

public final class ClientMetricsConfigurer implements MetricsConfigurer {
    public static final ClientMetricsConfigurer INSTANCE;

    static {
        INSTANCE = new ClientMetricsConfigurer();
        NativeLoader.named("clientMetrics");
    }

    @Override
    public final void configure(Object value, Object target) {
        PreferenceUtils.checkValue(value);
        MetricsBuilder metricsBuilder = (MetricsBuilder) target;
        throw null;
    }
}
