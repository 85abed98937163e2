/*
 * Narrows holder creation to one abstract method that receives the parent as a RecyclerView and
 * ignores the view type, so each adapter has a single row kind.
 */
package com.teltarix.icontacts;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the app's RecyclerView adapters: each builds its row holder from the RecyclerView
 * alone, since one adapter class serves one list kind per instance.
 */
public abstract class RecyclerAdapterBase extends RecyclerView.Adapter<ViewHolderBase> {

    public abstract ViewHolderBase onCreateViewHolder(RecyclerView recyclerView);

    @Override
    public final ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast holds because a RecyclerView passes itself as the parent when it asks for a
        // holder.
        return onCreateViewHolder((RecyclerView) parent);
    }
}
