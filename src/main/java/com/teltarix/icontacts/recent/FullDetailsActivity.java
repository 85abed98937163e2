/*
 * Sets up the list screen and wires the back button, then passes loading to WorkerDelegateTask 25
 * on a new single-thread executor so the call log is read off the UI thread.
 */
package com.teltarix.icontacts.recent;

import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltarix.icontacts.ActionClickListener;
import com.teltarix.icontacts.CallLogReader;
import com.teltarix.icontacts.R;
import com.teltarix.icontacts.WorkerDelegateTask;

import java.util.ArrayList;
import java.util.concurrent.Executors;

/**
 * Every call of the number RecentCallDetailActivity shows, newest first (WorkerDelegateTask 25
 * loads them, FullDetailsUiTask shows them).
 */
public class FullDetailsActivity extends AppCompatActivity {
    /**
     * Static and raw-typed. The list outlives any one activity, is shared by every instance, and
     * its elements must be cast by whoever reads them.
     */
    public static ArrayList details = new ArrayList();
    public CallLogReader detailsRepository;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public TextView noDataView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_details);
        progressBar = findViewById(R.id.progress);
        recyclerView = findViewById(R.id.recyclerView);
        noDataView = findViewById(R.id.nodata);
        // The layout manager is set here, ahead of any adapter that arrives after loading.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.iv_back).setOnClickListener(new ActionClickListener(6, this));
        // The repository is assigned before the background task is started with this activity, so
        // it is in place whenever that task runs.
        detailsRepository = CallLogReader.getInstance(this);
        Executors.newSingleThreadExecutor().execute(new WorkerDelegateTask(25, this));
    }
}
