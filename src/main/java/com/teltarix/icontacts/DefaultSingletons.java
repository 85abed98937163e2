/*
 * Two shared, stateless instances serve two roles. accept calls onDismiss on the LifecycleListener
 * it is given. get calls FlagsHolder.supplier.obtain, then returns Flags.longValueFlag narrowed to
 * int.
 */
package com.teltarix.icontacts;

import java.util.List;

public final class DefaultSingletons implements ValueSupplier, SelectionListener {
	public static final DefaultSingletons instanceA = new DefaultSingletons();
	public static final DefaultSingletons instanceB = new DefaultSingletons();

	@Override
	public void accept(Object obj) {
		((LifecycleListener) obj).onDismiss();
	}

	@Override
	public Object get() {
		List entries = FlagRegistry.entries;
		FlagsHolder.supplier.obtain();
		return (int) ((Long) Flags.longValueFlag.read()).longValue();
	}
}
