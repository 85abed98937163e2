/*
 * Call-adapter factory for Optional return types: for Optional<T> it fetches the adapter for T
 * from retrofit and wraps it in an OptionalCallAdapter; any other raw type gives null.
 */
package com.teltarix.icontacts;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Optional;

public final class OptionalCallAdapterFactory extends CallAdapterFactory {
	public static final OptionalCallAdapterFactory INSTANCE = new OptionalCallAdapterFactory();


	@Override
	public final CallAdapter get(final Type type, final Annotation[] annotations, final Retrofit retrofit) {
		if (AppUpdateSingleton.getRawType(type) != Optional.class) {
			return null;
		}
		final CallAdapter delegate = retrofit.callAdapter(AppUpdateSingleton.getParameterUpperBound(0, (ParameterizedType)type), annotations);
		return new OptionalCallAdapter(delegate);
	}
}
