/*
 * A Runnable posted for CallNotifier that keeps checking until the current call has ended. Type 0
 * works through the notifier's delayHandler and any other type through its timeoutHandler. Each
 * path does nothing if its handler is already null; otherwise it clears the handler and looks at
 * the first call in Myapplication's callService. If there is no call, or that call is disconnected
 * or disconnecting, it finishes its cleanup; otherwise it asks the notifier to schedule itself
 * again.
 */
package com.teltarix.icontacts

import android.content.Context
import android.telecom.Call
import android.telecom.TelecomManager
import com.teltarix.icontacts.open.Myapplication

class CallCleanupTask(@JvmField val notifier: CallNotifier, @JvmField val taskType: Int) : Runnable {
    override fun run() {
        when (taskType) {
            0 -> {
                // Clearing the handler before the check lets scheduleDelayedUpdate install a new
                // one, while a handler the notifier has already nulled turns this run into a
                // no-op.
                if (notifier.delayHandler != null) {
                    notifier.delayHandler = null
                    val calls = (notifier.context as Myapplication).callService!!.calls
                    // With no calls, or the first call disconnected or disconnecting, cleanup runs.
                    // Otherwise the check is scheduled again.
                    if (calls.isEmpty() || calls.get(0).state == Call.STATE_DISCONNECTED || calls.get(0).state == Call.STATE_DISCONNECTING) {
                        // isOpen is set to "0" in both branches, so a failing
                        // cancelMissedCallsNotification still marks the state as closed.
                        try {
                            (notifier.context!!.getSystemService(Context.TELECOM_SERVICE) as TelecomManager).cancelMissedCallsNotification()
                            PrefsHelper.putString("isOpen", "0")
                        } catch (e: Exception) {
                            e.printStackTrace()
                            PrefsHelper.putString("isOpen", "0")
                        }
                    } else {
                        notifier.scheduleDelayedUpdate()
                    }
                }
            }
            else -> {
                // Same pattern as the type-0 path: a null timeoutHandler means there is nothing to
                // do, and cleanup here means cancelling the notifier's notification.
                if (notifier.timeoutHandler != null) {
                    notifier.timeoutHandler = null
                    val calls = (notifier.context as Myapplication).callService!!.calls
                    if (calls.isEmpty() || calls.get(0).state == Call.STATE_DISCONNECTED || calls.get(0).state == Call.STATE_DISCONNECTING) {
                        notifier.cancelNotification()
                    } else {
                        notifier.scheduleTimeout()
                    }
                }
            }
        }
    }
}
