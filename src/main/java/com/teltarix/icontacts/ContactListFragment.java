/*
 * Fragment that shows contacts in a fast-scrolling list with a search box and an add button. When
 * PrefsHelper reports no missing permission, onCreateView puts an adapter over the contacts list,
 * hands a WorkerDelegateTask to a one-thread executor and listens to the search field. onResume
 * rebuilds the list only while needsReload is true. Each edit of the search text cancels an
 * unfinished ContactSearchTask and starts a new one with the trimmed, upper-cased query.
 */
package com.teltarix.icontacts;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.teltarix.icontacts.contact.contactlist.ExampleContactListView;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ContactListFragment extends BaseFragment implements TextWatcher {

    public final Object lock = new Object();
    public boolean searchActive = false;
    public ContactListAdapter adapter;
    public ArrayList contacts = new ArrayList();
    public ArrayList filteredContacts = new ArrayList();
    public ProgressBar progressBar;
    public EditText searchInput;
    public String searchQuery;
    public ImageView addButton;
    /**
     * The most recently started search; afterTextChanged cancels it if it has not reached
     * FINISHED, then replaces it.
     */
    public ContactSearchTask searchTask = null;
    public ExampleContactListView mListView;
    /**
     * onResume reloads only while this is true and resets it to false, so each time it is set
     * causes one reload.
     */
    public Boolean needsReload = false;

    @Override

    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        FrameLayout adContainerView = null;
        View view = inflater.inflate(R.layout.fragment_contact, container, false);
        adContainerView = view.findViewById(R.id.native_ad_PE_pkms);
        addButton = view.findViewById(R.id.add);
        mListView = view.findViewById(R.id.listview);
        progressBar = view.findViewById(R.id.progress);
        filteredContacts = new ArrayList<>();
        // When a permission is missing, the adapter, the list listeners, the load and the search
        // field are all skipped, so searchInput stays null and only the add button is wired.
        boolean b = PrefsHelper.isPermissionMissing(getContext());
        if (!b) {
            // The adapter holds the current contacts list instance; when onResume swaps in a new
            // list, it also builds a new adapter.
            adapter = new ContactListAdapter(getActivity(), contacts);
            mListView.setFastScrollEnabled(true);
            mListView.setAdapter(adapter);
            mListView.setOnItemClickListener(new ContactRowClickListener(this));
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new WorkerDelegateTask(13, this));
            // The executor takes no more tasks, so its thread ends once the load has run.
            executor.shutdown();
            searchInput = (view.findViewById(R.id.input_search_query));
            searchInput.addTextChangedListener(this);
        }

        // The add button is wired whether or not a permission is missing.
        addButton.setOnClickListener(new ClickDispatcher(4, this));

        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        boolean b = PrefsHelper.isPermissionMissing(getContext());
        if (b || !needsReload) {
            return;
        }
        needsReload = false;
        if (contacts.size() > 0) {
            contacts.clear();
        }
        Log.e("", "ContactFragment ====onResume===== ");
        // Unlike the executor load in onCreateView, this load runs on the thread that calls
        // onResume.
        contacts = new ContactLoader(getActivity()).loadAll();
        adapter = new ContactListAdapter(getActivity(), contacts);
        mListView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // ignore
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // ignore
    }

    public final void afterTextChanged(Editable charSequence) {
        // For example, "  ann " becomes "ANN"; the query is read from the field, not from the
        // Editable argument.
        searchQuery = searchInput.getText().toString().trim().toUpperCase();

        // A pending or running task is cancelled, with interruption allowed, before the new search
        // starts; any exception thrown by cancel is ignored.
        if (searchTask != null && searchTask.getStatus() != ContactSearchTask.Status.FINISHED) {
            try {
                searchTask.cancel(true);
            } catch (Exception ignored) {
                // ignored
            }
        }

        searchTask = new ContactSearchTask(this);
        searchTask.execute(new String[]{searchQuery});
    }
}
