/*
 * Builds the call log screen. It inflates the layout, and only when PrefsHelper reports no missing
 * permission does it attach a new CallLogAdapter to the RecyclerView. In that case it also runs a
 * WorkerDelegateTask for this fragment on a one-off background thread and installs a CallbackRelay
 * as the adapter's static log listener.
 */
package com.teltarix.icontacts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CallLogFragment extends BaseFragment {
    /**
     * These are static, so each new view replaces the adapter and progress bar for every other
     * reader of these fields.
     */
    public static CallLogAdapter adapter;
    public static ProgressBar progressBar;
    public RecyclerView recyclerView;
    public TextView noDataView;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_all_call_log, viewGroup, false);
        progressBar = inflate.findViewById(R.id.progress);
        recyclerView = inflate.findViewById(R.id.recyclerView);
        noDataView = inflate.findViewById(R.id.nodata);
        // When a permission is missing, the views come back with no adapter set, so the list shows
        // nothing.
        if (!PrefsHelper.isPermissionMissing(getContext())) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            adapter = new CallLogAdapter(getActivity());
            recyclerView.setAdapter(adapter);
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new WorkerDelegateTask(23, this));
            // shutdown lets the queued task finish and then ends the thread, so no executor is
            // left running.
            executor.shutdown();
            CallLogAdapter.logListener = new CallbackRelay(15, this);
        }
        return inflate;
    }
}
