/*
 * Handles the Recents header taps, with one action code per instance. Edit on and off store
 * "editclick", swap the Edit, Done and Clear labels and refresh the tabs. Clear opens a bottom
 * sheet that confirms through DialogConfirmListener. The list switches store "loaddata" before the
 * refresh, so updateTabs reads the new choice.
 */
package com.teltarix.icontacts;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The Recents screen's header controls. 0 turns edit mode on and 2 off ("editclick"), 1 asks
 * before clearing the shown list (DialogConfirmListener 4), 3 and 4 switch to the All and the
 * Missed list ("loaddata").
 */
public final class RecentsHeaderClickListener implements View.OnClickListener {
    public final RecentCallsFragment fragment;
    public final int action;

    public RecentsHeaderClickListener(RecentCallsFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
            case 2: {
                // Action 0 turns editing on and 2 turns it off; Edit shows only while off, Done
                // and Clear only while on.
                boolean edit = action == 0;
                PrefsHelper.putBoolean("editclick", edit);
                // These are static views of RecentCallsFragment and must be set by its view
                // creation before any tap.
                RecentCallsFragment.editText.setVisibility(edit ? View.GONE : View.VISIBLE);
                RecentCallsFragment.doneText.setVisibility(edit ? View.VISIBLE : View.GONE);
                RecentCallsFragment.clearText.setVisibility(edit ? View.VISIBLE : View.GONE);
                // Runs after the preference write, so the tabs read the new mode.
                fragment.updateTabs();
                break;
            }
            case 1: {
                final BottomSheetDialog dialog = new BottomSheetDialog(fragment.requireContext(), R.style.BottomSheetDialog);
                dialog.setContentView(R.layout.delete_dialog_layout);
                dialog.setCancelable(true);
                TextView delete = dialog.findViewById(R.id.tv_deletes);
                TextView cancel = dialog.findViewById(R.id.tv_cancels);
                TextView txt = dialog.findViewById(R.id.tv_texts);
                txt.setText("Are you sure you want to clear these call logs?");
                delete.setText("Clear All");
                // Code 4 selects the clear branch of DialogConfirmListener; the sheet is handed
                // along with this listener.
                delete.setOnClickListener(new DialogConfirmListener(this, 4, dialog));
                cancel.setOnClickListener(new CancelClickListener(this, action, dialog));
                dialog.show();
                break;
            }
            default:
                // Action 3 stores "all"; every other code that reaches here, including 4, stores
                // "missed".
                PrefsHelper.putString("loaddata", action == 3 ? "all" : "missed");
                fragment.updateTabs();
                break;
        }
    }
}
