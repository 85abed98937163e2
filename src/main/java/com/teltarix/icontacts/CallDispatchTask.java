/*
 * Packs many deferred steps into one Runnable: kind picks a case in run, and target and argument
 * are cast to whatever that case expects. A mismatched pair therefore fails with
 * ClassCastException only when the task runs. The list-refresh cases (16 to 21) touch views held
 * in static fields of their fragments and must run on the UI thread; case 20 posts its work there
 * itself. Several cases reach their fragment through a WorkerDelegateTask target, whose own target
 * is the fragment.
 */
package com.teltarix.icontacts;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.teltarix.icontacts.myservece.activitys.PostCallActivity;
import com.teltarix.icontacts.myservece.service.CallService;

import java.util.ArrayList;
import java.util.List;

/** Runs one of several deferred actions, selected by {@code kind}. */
public final class CallDispatchTask implements Runnable {
    /**
     * Fixed per task; a kind with no matching case makes run do nothing.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public CallDispatchTask(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Sets the same fields as the first constructor with the parameters in another order; the form
     * a caller picks changes only the argument order.
     */
    public CallDispatchTask(Object argument, Object target, int kind) {
        this.kind = kind;
        this.argument = argument;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 13: {
                // Reloads the screen's call log, then posts a kind 15 follow-up carrying this task
                // on the Handler passed as the argument.
                PostCallActivity.reloadCallLog((PostCallActivity) this.target);
                ((Handler) this.argument).post(new WorkerDelegateTask(15, this));
                break;
            }
            case 14: {
                // Exceptions from sending the notification data are printed and dropped, so one
                // failure does not end the calling thread.
                try {
                    ((CallService) this.argument).sendIncomingNotificationData((CallModel) this.target);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 15: {
                // Speaks the argument text through the CallHolder target unless "isOpen" holds
                // "0".
                if (!PrefsHelper.getString("isOpen").equals("0"))
                    CallHolder.speak((CallHolder) this.target, (String) this.argument);
                break;
            }
            case 16: {
                RecentCallFragment.progressBar.setVisibility(View.GONE);
                RecentCallsAdapter adapter = RecentCallFragment.adapter;
                Object owner = this.target;
                ArrayList arrayList = ((RecentCallFragment) ((WorkerDelegateTask) owner).target).callLogs;
                List list = (List) adapter.items;
                // Clearing before addAll replaces the adapter's rows instead of appending a second
                // copy.
                list.clear();
                list.addAll(arrayList);
                CallLogReader store = (CallLogReader) this.argument;
                store.loadCallLog();
                // Here the empty view follows the reader's reloaded allCalls, not the list just
                // shown.
                if (store.allCalls.size() == 0) {
                    ((RecentCallFragment) ((WorkerDelegateTask) owner).target).noDataView.setVisibility(View.VISIBLE);
                } else {
                    ((RecentCallFragment) ((WorkerDelegateTask) owner).target).noDataView.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
                break;
            }
            case 17: {
                CallHistoryFragment.progressBar.setVisibility(View.GONE);
                RecentCallsAdapter adapter = CallHistoryFragment.adapter;
                Object owner = this.target;
                ArrayList arrayList = ((CallHistoryFragment) ((WorkerDelegateTask) owner).target).callLogs;
                List list = (List) adapter.items;
                list.clear();
                list.addAll(arrayList);
                CallLogReader store = (CallLogReader) this.argument;
                store.loadCallLog();
                // Unlike case 16, the empty view here follows the fragment's own callLogs, the
                // same list the adapter shows.
                if (arrayList.size() == 0) {
                    ((CallHistoryFragment) ((WorkerDelegateTask) owner).target).noDataView.setVisibility(View.VISIBLE);
                } else {
                    ((CallHistoryFragment) ((WorkerDelegateTask) owner).target).noDataView.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
                break;
            }
            case 18: {
                CallLogFragment.progressBar.setVisibility(View.GONE);
                CallLogAdapter adapter = CallLogFragment.adapter;
                CallLogReader store = (CallLogReader) this.argument;
                store.loadCallLog();
                ArrayList arrayList = store.allCalls;
                List list = (List) adapter.items;
                list.clear();
                list.addAll(arrayList);
                CallLogReader store2 = (CallLogReader) this.argument;
                store2.loadCallLog();
                int size = store2.allCalls.size();
                Object owner = this.target;
                // With no rows, the edit, clear and done buttons are hidden. With rows, the edit
                // button shows only while "editclick" is false and stays hidden while it is true.
                if (size == 0) {
                    ((CallLogFragment) ((WorkerDelegateTask) owner).target).noDataView.setVisibility(View.VISIBLE);
                    RecentCallsFragment.clearText.setVisibility(View.GONE);
                    RecentCallsFragment.doneText.setVisibility(View.GONE);
                    RecentCallsFragment.editText.setVisibility(View.GONE);
                } else if (!PrefsHelper.getBoolean("editclick")) {
                    ((CallLogFragment) ((WorkerDelegateTask) owner).target).noDataView.setVisibility(View.GONE);
                    RecentCallsFragment.editText.setVisibility(View.VISIBLE);
                } else {
                    ((CallLogFragment) ((WorkerDelegateTask) owner).target).noDataView.setVisibility(View.GONE);
                    RecentCallsFragment.editText.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
                CallLogFragment fragment = (CallLogFragment) ((WorkerDelegateTask) owner).target;
                CallLogHost host = new CallLogHost(this);
                fragment.getClass();
                // Gives the adapter a host built on this task, replacing any host set before.
                adapter.host = host;
                break;
            }
            // A bare refresh: the rows are replaced and redrawn, with no empty-state or button
            // handling.
            case 19: {
                CallLogFragment.progressBar.setVisibility(View.GONE);
                CallLogAdapter adapter = CallLogFragment.adapter;
                CallLogReader store = (CallLogReader) this.argument;
                store.loadCallLog();
                ArrayList arrayList = store.allCalls;
                List list = (List) adapter.items;
                list.clear();
                list.addAll(arrayList);
                adapter.notifyDataSetChanged();
                break;
            }
            case 20: {
                Activity activity = (Activity) this.argument;
                // Both steps go through runOnUiThread in this order, so the kind 24 step runs
                // before the kind 19 refresh whether or not this code is already on the UI thread.
                activity.runOnUiThread(new WorkerDelegateTask(24, this));
                CallLogReader store = CallLogReader.getInstance((Context) this.target);
                // The reader comes from the Context held as target. The new task carries this one
                // as its target, which case 19 never reads.
                activity.runOnUiThread(new CallDispatchTask(this, 19, store));
                break;
            }
            // Ends by giving the adapter an IndexedHost of kind 18 built on this task.
            case 21: {
                MissedCallsFragment.progressBar.setVisibility(View.GONE);
                CallLogAdapter adapter = ((MissedCallsFragment) ((WorkerDelegateTask) this.target).target).adapter;
                CallLogReader store = (CallLogReader) this.argument;
                ArrayList arrayList = store.allCalls;
                store.loadCallLog();
                // Missed calls come from CallLogReader's static missedCalls after the reload, and
                // case 18's empty-state and edit-button rules apply to that list.
                ArrayList missedCalls = CallLogReader.missedCalls;
                List list = (List) adapter.items;
                list.clear();
                list.addAll(missedCalls);
                if (CallLogReader.missedCalls.size() == 0) {
                    ((MissedCallsFragment) ((WorkerDelegateTask) this.target).target).noDataView.setVisibility(View.VISIBLE);
                    RecentCallsFragment.clearText.setVisibility(View.GONE);
                    RecentCallsFragment.doneText.setVisibility(View.GONE);
                    RecentCallsFragment.editText.setVisibility(View.GONE);
                } else if (!PrefsHelper.getBoolean("editclick")) {
                    ((MissedCallsFragment) ((WorkerDelegateTask) this.target).target).noDataView.setVisibility(View.GONE);
                    RecentCallsFragment.editText.setVisibility(View.VISIBLE);
                } else {
                    ((MissedCallsFragment) ((WorkerDelegateTask) this.target).target).noDataView.setVisibility(View.GONE);
                    RecentCallsFragment.editText.setVisibility(View.GONE);
                }
                ((MissedCallsFragment) ((WorkerDelegateTask) this.target).target).adapter.notifyDataSetChanged();
                ((MissedCallsFragment) ((WorkerDelegateTask) this.target).target).adapter.host = new IndexedHost(18, this);
                break;
            }
        }
    }

}
