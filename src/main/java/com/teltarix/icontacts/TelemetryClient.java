/*
 * Client for the API registered as ClientTelemetry.API, whose ApiInfo the static block builds once
 * and every instance shares, with default options and settings. requestFeatures describes a call
 * that needs the telemetry feature, runs an OptionalCallAdapter over the payload and does not
 * auto-resolve, then submits it with the value 2 and returns the resulting task.
 */
package com.teltarix.icontacts;

import android.content.Context;

public final class TelemetryClient extends ApiClientBase {
    public final PlayTask requestFeatures(TelemetryPayload payload) {
        ApiCallSpec builder = new ApiCallSpec(0);
        builder.features = new ApiFeature[]{FeatureConstants.TELEMETRY};
        builder.autoResolve = false;
        builder.call = new OptionalCallAdapter(payload);
        return submit(2, new ApiCallSpec(builder, (ApiFeature[]) builder.features, builder.autoResolve, builder.callKey));
    }

    public TelemetryClient(Context context) {
        super(context, API, TelemetryOptions.DEFAULT, ClientSettings.DEFAULT);
    }

    public static final ApiInfo API;

    static {
        ApiOptionsBuilder optionsBuilder = new ApiOptionsBuilder();
        ApiCallbackFactory callbackFactory = new ApiCallbackFactory(0);
        API = new ApiInfo("ClientTelemetry.API", callbackFactory, optionsBuilder);
    }
}
