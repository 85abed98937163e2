/*
 * Keeps two maps that are used in two ways. As registries, they hold constructors and wrappers
 * keyed by type, and a key may be registered again only with an equal object. As listener-to-flag
 * maps, they are walked by notifyListeners after being copied. The constructors build plain
 * HashMaps, copies of another pair of maps, caller-supplied maps, or, for argument 1, synchronized
 * weak-key maps whose entries may vanish once a key is no longer referenced elsewhere.
 */
package com.teltarix.icontacts;

import com.google.android.gms.common.api.Status;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class PrimitiveRegistry {
    public final Map constructors;
    public final Map wrappers;

    public PrimitiveRegistry(Map map, Map map2) {
        this.constructors = map;
        this.wrappers = map2;
    }

    public PrimitiveRegistry() {
        this.constructors = new HashMap();
        this.wrappers = new HashMap();
    }

    public PrimitiveRegistry(int i) {
        // Only 1 selects synchronized WeakHashMaps; any other value gives plain HashMaps.
        if (i != 1) {
            this.constructors = new HashMap();
            this.wrappers = new HashMap();
        } else {
            this.constructors = Collections.synchronizedMap(new WeakHashMap());
            this.wrappers = Collections.synchronizedMap(new WeakHashMap());
        }
    }

    public PrimitiveRegistry(PrimitiveMaps primitiveMaps) {
        // The maps are copied, so later registrations here leave the source maps unchanged.
        this.constructors = new HashMap(primitiveMaps.constructors);
        this.wrappers = new HashMap(primitiveMaps.wrappers);
    }

    public void registerConstructor(ConstructorEntry constructorEntry) throws GeneralSecurityException {
        // The key combines the key type and the primitive type, so one key type may have
        // constructors for several primitive types.
        ConstructorKey primitiveClass = new ConstructorKey(constructorEntry.keyType, constructorEntry.primitiveType);
        Map map = this.constructors;
        if (map.containsKey(primitiveClass)) {
            ConstructorEntry constructorEntry2 = (ConstructorEntry) map.get(primitiveClass);
            // Equality is checked both ways so an asymmetric equals cannot let a different
            // constructor pass. Re-registering an equal entry keeps the stored one and returns.
            if (!constructorEntry2.equals(constructorEntry) || !constructorEntry.equals(constructorEntry2)) {
                throw new GeneralSecurityException("Attempt to register non-equal PrimitiveConstructor object for already existing object of type: ".concat(primitiveClass.toString()));
            }
            return;
        }
        map.put(primitiveClass, constructorEntry);
    }

    public void registerWrapper(PrimitiveFactory primitiveFactory) throws GeneralSecurityException {
        // A null wrapper throws NullPointerException instead of being stored.
        if (primitiveFactory != null) {
            Class primitiveClass = primitiveFactory.getPrimitiveClass();
            Map map = this.wrappers;
            if (map.containsKey(primitiveClass)) {
                PrimitiveFactory primitiveFactory2 = (PrimitiveFactory) map.get(primitiveClass);
                // This is the same two-way check as for constructors; a conflicting wrapper leaves
                // the map unchanged and throws.
                if (!primitiveFactory2.equals(primitiveFactory) || !primitiveFactory.equals(primitiveFactory2)) {
                    throw new GeneralSecurityException("Attempt to register non-equal PrimitiveWrapper object or input class object for already existing object of type".concat(primitiveClass.toString()));
                }
                return;
            }
            map.put(primitiveClass, primitiveFactory);
            return;
        }
        throw new NullPointerException("wrapper must be non-null");
    }

    public void notifyListeners(boolean z, Status status) {
        HashMap hashMap;
        HashMap hashMap2;
        // Each map is copied while holding its own monitor. The loops then run on the copies
        // without holding the locks, and changes to the maps cannot disturb them.
        synchronized (this.constructors) {
            hashMap = new HashMap(this.constructors);
        }
        synchronized (this.wrappers) {
            hashMap2 = new HashMap(this.wrappers);
        }
        for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
            if (z || ((Boolean) entry.getValue()).booleanValue()) {
                CommonHelpers.checkValue(entry.getKey());
                throw null;
            }
        }
        for (Map.Entry entry2 : (Set<Map.Entry>) hashMap2.entrySet()) {
            // A listener is called when z is true or when its own stored flag is true.
            if (z || ((Boolean) entry2.getValue()).booleanValue()) {
                ((ResultCallback6) entry2.getKey()).onResult(new StatusResult(status));
            }
        }
    }
}
