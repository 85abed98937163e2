/*
 * Declares lookups of bindings, instances, instance sets and members injectors, keyed either by a
 * ComponentKey or by a Class.
 */
package com.teltarix.icontacts;

import java.util.Set;

public interface Injector {

    Set getAllInstances(ComponentKey key);

    ResultData getBinding(ComponentKey key);

    ResultData getBindingByClass(Class clazz);

    Object getInstance(Class clazz);

    Object getKeyInstance(ComponentKey key);

    DeferredValue getMembersInjector(ComponentKey key);
}
