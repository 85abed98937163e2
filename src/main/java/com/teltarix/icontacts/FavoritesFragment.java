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
		this.progressBar = inflate.findViewById(R.id.progress);
		this.recyclerView = inflate.findViewById(R.id.rv_fav);
		this.noDataView = inflate.findViewById(R.id.no_data);
		this.editView = inflate.findViewById(R.id.tv_edit);
		this.doneView = inflate.findViewById(R.id.tv_done);
		this.addButton = inflate.findViewById(R.id.add);
		this.nativeAdContainer = inflate.findViewById(R.id.native_ad_PE_pkms);
		this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
		// Loading is gated by the same check as in onResume. On first display both run, so two
		// loads can start.
		if (!PrefsHelper.isPermissionMissing(this.getContext())) {
			this.loadFavorites();
		}
		// The stored "editclick" flag decides whether done or edit is shown.
		if (PrefsHelper.getBoolean("editclick")) {
			this.doneView.setVisibility(View.VISIBLE);
			this.editView.setVisibility(View.GONE);
		}
		else {
			this.doneView.setVisibility(View.GONE);
			this.editView.setVisibility(View.VISIBLE);
		}
		this.editView.setOnClickListener(new EditToggleClickListener(this, 0));
		this.doneView.setOnClickListener(new EditToggleClickListener(this, 1));
		this.addButton.setOnClickListener(new ActionClickListener(3, this));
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
			favoritesFragment.editView.setVisibility(View.GONE);
			favoritesFragment.doneView.setVisibility(View.GONE);
			favoritesFragment.noDataView.setVisibility(View.VISIBLE);
			favoritesFragment.addButton.setVisibility(View.VISIBLE);
			favoritesFragment.recyclerView.setVisibility(View.GONE);
		}
		else {
			favoritesFragment.noDataView.setVisibility(View.GONE);
			favoritesFragment.recyclerView.setVisibility(View.VISIBLE);
			final CallLogAdapter favoritesAdapter = new CallLogAdapter(favoritesFragment, favoritesFragment.getActivity(), favorites);
			// The static field is shared across instances, so it holds the adapter from the most
			// recent non-empty update.
			FavoritesFragment.favoritesAdapter = favoritesAdapter;
			favoritesFragment.recyclerView.setAdapter(favoritesAdapter);
			FavoritesFragment.favoritesAdapter.notifyDataSetChanged();
			// Edit is shown only outside edit mode, where done is hidden.
			favoritesFragment.editView.setVisibility(PrefsHelper.getBoolean("editclick") ? View.GONE : View.VISIBLE);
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
