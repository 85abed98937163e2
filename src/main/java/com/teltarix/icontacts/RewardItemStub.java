/*
 * Reward item that holds a type string and an amount and answers binder transactions under the
 * rewarded-item descriptor passed to Binder2. Code 1 replies with the type and code 2 with the
 * amount, each after a no-exception marker; other codes return false.
 */
package com.teltarix.icontacts;

import android.os.Parcel;

public final class RewardItemStub extends Binder2 implements RewardItem {
	public final String type;
	public final int amount;

	public RewardItemStub(final String type, final int amount) {
		super("com.google.android.gms.ads.internal.rewarded.client.IRewardItem");
		this.type = type;
		this.amount = amount;
	}

	@Override
	public final boolean onTransact(final int code, final Parcel data, final Parcel reply) {
		final int getTypeCode = 1;
		boolean handled = true;
		if (code != getTypeCode) {
			if (code == 2) {
				reply.writeNoException();
				reply.writeInt(this.amount);
			}
			else {
				handled = false;
			}
		}
		else {
			reply.writeNoException();
			reply.writeString(this.type);
		}
		return handled;
	}

	@Override
	public final int getAmount() {
		return this.amount;
	}

	@Override
	public final String getType() {
		return this.type;
	}
}
