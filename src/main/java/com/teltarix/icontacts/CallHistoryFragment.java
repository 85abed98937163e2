/*
 * The indicator and adapter sit in static fields so the background and UI-thread tasks can reach
 * them without holding the fragment. Each onCreateView overwrites those fields, so only the newest
 * view is reachable.
 */
package com.teltarix.icontacts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltarix.icontacts.myservece.activitys.PostCallActivity;

import java.util.ArrayList;

/**
 * Post-call tab "Call History": the calls with the number just called, newest first. The rows
 * are loaded on a background thread (WorkerDelegateTask 21) and shown by CallDispatchTask 17.
 */
public class CallHistoryFragment extends Fragment {
    /** The loading indicator; shown while loading (loadingView) and hidden after (progressBar). */
    public static ProgressBar progressBar;
    public static ProgressBar loadingView;
    public static RecentCallsAdapter adapter;
    public ArrayList callLogs = new ArrayList();
    public View noDataView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_post_call_list, container, false);
        progressBar = view.findViewById(R.id.progress_bar);
        // loadingView is the same widget as progressBar, not a second one.
        loadingView = progressBar;
        noDataView = view.findViewById(R.id.no_data_view);
        RecyclerView recyclerView = view.findViewById(R.id.rv_calls);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The host must be a PostCallActivity; any other activity makes this cast throw.
        adapter = new RecentCallsAdapter((PostCallActivity) requireActivity());
        recyclerView.setAdapter(adapter);
        // A new loading thread starts on every view creation, after the adapter is set, so the
        // result step finds it ready.
        new Thread(new WorkerDelegateTask(21, this)).start();
        return view;
    }
}
