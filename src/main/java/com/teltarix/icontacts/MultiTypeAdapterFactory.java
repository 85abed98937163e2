/*
 * Adapter factory for a JSON mapper; its kind picks the one family of types it supports: arrays,
 * Date, Object, SQL date, SQL time, Timestamp, or enums. create returns null when the requested
 * type is outside that family. Adapters for arrays and Timestamp are built on adapters the mapper
 * looks up for the component type or for Date.
 */
package com.teltarix.icontacts;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Date;

public final class MultiTypeAdapterFactory implements AdapterFactory {
    // Selects which type this factory produces adapters for
    public final int kind;

    public MultiTypeAdapterFactory(int i) {
        this.kind = i;
    }

    @Override
    public final ValueAdapter create(JsonMapper mapper, TypeKey typeKey) {
        int i = this.kind;
        ValueAdapter adapter = null;
        // Raw class of the requested type; most kinds compare it exactly, so subclasses do not
        // match.
        Class cls = typeKey.rawType;
        switch (i) {
            case 0:
                Type type = typeKey.type;
                boolean z = type instanceof GenericArrayType;
                // Matches both generic arrays such as List<String>[] and plain array classes such
                // as int[].
                if (z || ((type instanceof Class) && ((Class) type).isArray())) {
                    Type genericComponentType = z ? ((GenericArrayType) type).getGenericComponentType() : ((Class) type).getComponentType();
                    // The element adapter comes from the mapper, so nested arrays reach this
                    // factory again for each level.
                    adapter = new ArrayTypeAdapter(mapper, mapper.getAdapter(new TypeKey(genericComponentType)), TypeUtils.getRawType(genericComponentType));
                }
                return adapter;
            case 1:
                if (cls == Date.class) {
                    adapter = new DateAdapter();
                }
                return adapter;
            case 2:
                if (cls == Object.class) {
                    adapter = new ObjectAdapter(mapper);
                }
                return adapter;
            case 3:
                if (cls == java.sql.Date.class) {
                    adapter = new SqlDateAdapter();
                }
                return adapter;
            case 4:
                if (cls == Time.class) {
                    adapter = new SqlTimeAdapter();
                }
                return adapter;
            case 5:
                if (cls == Timestamp.class) {
                    // Timestamps reuse the mapper's Date adapter inside a VariantAdapter of
                    // variant 1.
                    adapter = new VariantAdapter(this, mapper.getAdapter(new TypeKey(Date.class)), 1);
                }
                return adapter;
            default:
                // Enum itself is excluded; only real enum types and their constant classes pass.
                if (Enum.class.isAssignableFrom(cls) && cls != Enum.class) {
                    if (!cls.isEnum()) {
                        // An enum constant with a body has an anonymous subclass whose isEnum is
                        // false, so the adapter is built for its declaring enum instead.
                        cls = cls.getSuperclass();
                    }
                    adapter = new VariantAdapter(cls);
                }
                return adapter;
        }
    }
}
