package com.teltarix.icontacts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Favorites screen with an edit/done toggle, an empty-state view and an add button.
 */
public class FavoritesFragment extends BaseFragment {
	public RecyclerView recyclerView;
	public TextView noDataView;
	public TextView editView;
	public TextView doneView;
	public ImageView addButton;
	public static CallLogAdapter favoritesAdapter;
	public ProgressBar progressBar;
	public FrameLayout nativeAdContainer;
	public final ArrayList favorites;


	public FavoritesFragment() {
		this.favorites = new ArrayList();
	}



	@Override
	public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
		final View inflate = layoutInflater.inflate(R.layout.fragment_fav, viewGroup, false);
		this.progressBar = (ProgressBar)inflate.findViewById(R.id.progress);
		this.recyclerView = (RecyclerView)inflate.findViewById(R.id.rv_fav);
		this.noDataView = (TextView)inflate.findViewById(R.id.no_data);
		this.editView = (TextView)inflate.findViewById(R.id.tv_edit);
		this.doneView = (TextView)inflate.findViewById(R.id.tv_done);
		this.addButton = (ImageView)inflate.findViewById(R.id.add);
		this.nativeAdContainer = (FrameLayout)inflate.findViewById(R.id.native_ad_PE_pkms);
		this.recyclerView.setLayoutManager((RecyclerView.LayoutManager)new LinearLayoutManager(this.getContext()));
		// Loading is gated by the same check as in onResume. On first display both run, so two
		// loads can start.
		if (!PrefsHelper.isPermissionMissing(this.getContext())) {
			this.loadFavorites();
		}
		// The stored "editclick" flag decides whether done or edit is shown. 0 is VISIBLE and 8 is
		// GONE.
		if (PrefsHelper.getBoolean("editclick")) {
			this.doneView.setVisibility(0);
			this.editView.setVisibility(8);
		}
		else {
			this.doneView.setVisibility(8);
			this.editView.setVisibility(0);
		}
		this.editView.setOnClickListener(new EditToggleClickListener(this, 0));
		this.doneView.setOnClickListener((View.OnClickListener)new EditToggleClickListener(this, 1));
		this.addButton.setOnClickListener((View.OnClickListener)new ActionClickListener(3, this));
		return inflate;
	}

	@Override
	public final void onResume() {
		super.onResume();
		if (!PrefsHelper.isPermissionMissing(this.getContext())) {
			this.loadFavorites();
		}
	}

	public final void loadFavorites() {
		// Each call makes a new single-thread executor, so the load runs off the calling thread.
		// It is shut down once the load is handed over, so its thread ends after the load.
		ExecutorService executor = Executors.newSingleThreadExecutor();
		executor.execute(new WorkerDelegateTask(14, this));
		executor.shutdown();
	}

	/**
	 * Touches views, so it must run on the main thread. It builds a new adapter on every non-empty
	 * call.
	 */
	public static void updateViews(final FavoritesFragment favoritesFragment) {
		final ArrayList favorites = favoritesFragment.favorites;
		// An empty list hides both toggles and the list, and shows the no-data text and add
		// button.
		if (favorites.size() == 0) {
			favoritesFragment.editView.setVisibility(8);
			favoritesFragment.doneView.setVisibility(8);
			favoritesFragment.noDataView.setVisibility(0);
			favoritesFragment.addButton.setVisibility(0);
			favoritesFragment.recyclerView.setVisibility(8);
		}
		else {
			favoritesFragment.noDataView.setVisibility(8);
			favoritesFragment.recyclerView.setVisibility(0);
			final CallLogAdapter favoritesAdapter = new CallLogAdapter(favoritesFragment, favoritesFragment.getActivity(), favorites);
			// The static field is shared across instances, so it holds the adapter from the most
			// recent non-empty update.
			FavoritesFragment.favoritesAdapter = favoritesAdapter;
			favoritesFragment.recyclerView.setAdapter((RecyclerView.Adapter)favoritesAdapter);
			FavoritesFragment.favoritesAdapter.notifyDataSetChanged();
			// Edit is shown only outside edit mode, where done is hidden.
			favoritesFragment.editView.setVisibility(PrefsHelper.getBoolean("editclick") ? 8 : 0);
		}
	}

	/**
	 * The static adapter holds this fragment and its activity, so it is dropped with them unless a
	 * newer fragment's adapter has taken its place.
	 */
	@Override
	public final void onDestroy() {
		super.onDestroy();
		if (FavoritesFragment.favoritesAdapter != null && FavoritesFragment.favoritesAdapter.host == this) {
			FavoritesFragment.favoritesAdapter = null;
		}
	}
}
