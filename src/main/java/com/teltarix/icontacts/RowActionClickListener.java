/*
 * One click-listener type for several CallLogAdapter rows, picked by an action code. Codes 0 and 1
 * build the same confirm sheet with different texts and pass the confirm to DialogClickListener
 * with a code of its own, so deleting a call and unblocking a number share one flow. Codes 4 and 5
 * call straight into the host activity with the row position.
 */
package com.teltarix.icontacts;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.teltarix.icontacts.setting.NumberTimeActivity;
import com.teltarix.icontacts.setting.QuickRsponseActivity;

/**
 * Clicks on CallLogAdapter rows by position. 0: a recent call's swipe delete asks before
 * deleting it (DialogClickListener 1); 1: a blocked number's delete asks before unblocking it
 * (DialogClickListener 2); 4: picks an announcer option; 5: deletes a quick response.
 */
public final class RowActionClickListener implements View.OnClickListener {
    public final CallLogAdapter adapter;
    /**
     * The row index captured at bind; the action applies to whatever row holds that index at click
     * time.
     */
    public final int position;
    public final int action;

    public RowActionClickListener(CallLogAdapter adapter, int position, int action) {
        this.adapter = adapter;
        this.position = position;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
            case 1: {
                final BottomSheetDialog dialog = new BottomSheetDialog(adapter.activity, R.style.BottomSheetDialog);
                dialog.setContentView(R.layout.delete_dialog_layout);
                dialog.setCancelable(true);
                TextView delete = dialog.findViewById(R.id.tv_deletes);
                TextView cancel = dialog.findViewById(R.id.tv_cancels);
                TextView txt = dialog.findViewById(R.id.tv_texts);
                // Only the texts differ between the two actions; the sheet layout and its wiring
                // are shared.
                txt.setText(action == 0 ? "Are you sure you want to delete this call log?"
                        : "Are you sure you want to unblock this number?");
                delete.setText(action == 0 ? "Delete" : "Unblock");
                // Maps action 0 to DialogClickListener code 1 and action 1 to code 2.
                delete.setOnClickListener(new DialogClickListener(this, position, dialog, action == 0 ? 1 : 2));
                cancel.setOnClickListener(new CancelClickListener(this, action, dialog));
                dialog.show();
                break;
            }
            case 4:
                ((NumberTimeActivity) adapter.host).select(position);
                break;
            default:
                ((QuickRsponseActivity) adapter.host).deleteMessage(position);
                break;
        }
    }
}
