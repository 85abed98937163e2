/*
 * Answers accessibility requests for a Chip's virtual views by working on an ExploreHelperHost.
 * The host holds the host view, the chip, the accessibility manager and the accessibility and
 * keyboard focus ids. Node and focus lookups go through the host, and performAction routes each
 * request by virtual id and action code. Integer.MIN_VALUE in a focus id means no virtual view
 * holds that focus.
 */
package com.teltarix.icontacts;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.chip.Chip;

import java.util.WeakHashMap;

public final class ChipAccessibilityHelper extends ExploreByTouchHelper {
	public final ExploreHelperHost host;


	@Override
	public final AccessibilityNodeHost createAccessibilityNodeInfo(int virtualViewId) {
		AccessibilityNodeInfo accessibilityNodeInfo = AccessibilityNodeInfo.obtain(this.host.obtainAccessibilityNodeInfo(virtualViewId).info);
		return new AccessibilityNodeHost(accessibilityNodeInfo);
	}

	@Override
	public final boolean performAction(int virtualViewId, int action, Bundle arguments) {
		ExploreHelperHost exploreHelperHost = this.host;
		View view = exploreHelperHost.hostView;
		boolean result;
		// Id -1 is the host view itself, and its actions go to ViewAccessibility; other ids are
		// handled here.
		if (virtualViewId != -1) {
			boolean handled = true;
			// Codes follow AccessibilityNodeInfo actions: 1 and 2 set and clear keyboard focus, 64
			// and 128 set and clear accessibility focus, and 16 clicks; any other code gives
			// false.
			if (action != 1) {
				if (action != 2) {
					result = false;
					if (action != 64) {
						if (action != 128) {
							if (action == 16) {
								final Chip chip = exploreHelperHost.chip;
								if (virtualViewId == 0) {
									return chip.performClick();
								}
								// Id 0 clicks the chip itself; id 1 plays the click sound and
								// returns true only if the chip has a click listener.
								if (virtualViewId == 1) {
									chip.playSoundEffect(0);
									final View.OnClickListener listener = chip.E;
									if (listener != null) {
										listener.onClick(chip);
										result = true;
									}
									if (chip.O) {
										chip.N.q(1, 1);
									}
								}
							}
							return result;
						}
						if (exploreHelperHost.accessibilityFocusedId == virtualViewId) {
							exploreHelperHost.accessibilityFocusedId = Integer.MIN_VALUE;
							view.invalidate();
							exploreHelperHost.sendEventForVirtualView(virtualViewId, 65536);
						} else {
							handled = false;
						}
					} else {
						AccessibilityManager accessibilityManager = exploreHelperHost.accessibilityManager;
						// Accessibility focus needs touch exploration on and an id that does not
						// already hold it; a previous holder first loses focus with event 65536,
						// then the new id gets event 32768.
						if (accessibilityManager.isEnabled() && accessibilityManager.isTouchExplorationEnabled()) {
							final int focusedId = exploreHelperHost.accessibilityFocusedId;
							if (focusedId != virtualViewId) {
								if (focusedId != Integer.MIN_VALUE) {
									exploreHelperHost.accessibilityFocusedId = Integer.MIN_VALUE;
									exploreHelperHost.hostView.invalidate();
									exploreHelperHost.sendEventForVirtualView(focusedId, 65536);
								}
								exploreHelperHost.accessibilityFocusedId = virtualViewId;
								view.invalidate();
								exploreHelperHost.sendEventForVirtualView(virtualViewId, 32768);
							} else {
								handled = false;
							}
						} else {
							handled = false;
						}
					}
					result = handled;
				} else {
					result = exploreHelperHost.clearKeyboardFocus(virtualViewId);
				}
			} else {
				result = exploreHelperHost.requestKeyboardFocus(virtualViewId);
			}
		}
		else {
			final WeakHashMap views = ViewRegistry.views;
			result = ViewAccessibility.performAccessibilityAction(view, action, arguments);
		}
		return result;
	}

	public ChipAccessibilityHelper(final ExploreHelperHost host) {
		super(5);
		this.host = host;
	}

	@Override
	public final AccessibilityNodeHost findFocus(int focusType) {
		final ExploreHelperHost host = this.host;
		int virtualViewId;
		if (focusType == 2) {
			virtualViewId = host.accessibilityFocusedId;
		}
		else {
			virtualViewId = host.keyboardFocusedId;
		}
		// When nothing holds the requested focus, the result is null rather than a node.
		if (virtualViewId == Integer.MIN_VALUE) {
			return null;
		}
		return this.createAccessibilityNodeInfo(virtualViewId);
	}
}
