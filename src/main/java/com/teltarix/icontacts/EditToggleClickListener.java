/*
 * Click handler for the favourites screen's edit and done buttons. It switches the screen in or
 * out of edit mode by showing and hiding views, saving the mode as "editclick" and redrawing.
 */
package com.teltarix.icontacts;

import android.view.View;

public final class EditToggleClickListener implements View.OnClickListener {
    public final int kind;
    public final FavoritesFragment fragment;

    public EditToggleClickListener(FavoritesFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        FavoritesFragment fragment2 = this.fragment;
        switch (i) {
            // Kind 0 enters edit mode: only the done button stays visible.
            case 0:
                fragment2.doneView.setVisibility(View.VISIBLE);
                fragment2.editView.setVisibility(View.GONE);
                fragment2.addButton.setVisibility(View.GONE);
                // Saved before updateViews runs, so the redraw can read the new mode.
                PrefsHelper.putBoolean("editclick", true);
                FavoritesFragment.updateViews(fragment2);
                return;
            // Every other kind leaves edit mode and brings back the edit and add buttons.
            default:
                fragment2.doneView.setVisibility(View.GONE);
                fragment2.addButton.setVisibility(View.VISIBLE);
                fragment2.editView.setVisibility(View.VISIBLE);
                PrefsHelper.putBoolean("editclick", false);
                FavoritesFragment.updateViews(fragment2);
                return;
        }
    }
}
