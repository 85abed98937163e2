/*
 * Reaches the quick-response screen by casting the dispatcher's target, so it works only when that
 * target is a QuickRsponseActivity.
 */
package com.teltarix.icontacts;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.teltarix.icontacts.setting.QuickRsponseActivity;

/**
 * The add button of the quick-response dialog (ClickDispatcher 10): a non-blank message is stored
 * as a new quick response, the list is reloaded and the dialog closes. A blank message adds
 * nothing and leaves the dialog open. code names the dialog it belongs to.
 */
public final class AddClickListener implements View.OnClickListener {
    public final ClickDispatcher owner;
    public final TextView messageView;
    public final Dialog dialog;
    public final int code;

    public AddClickListener(ClickDispatcher owner, TextView messageView, Dialog dialog, int code) {
        this.owner = owner;
        this.messageView = messageView;
        this.dialog = dialog;
        this.code = code;
    }

    @Override
    public final void onClick(View view) {
        // Trimming first makes whitespace-only input count as blank: "   " becomes "", and the
        // click returns with the dialog still open.
        String text = messageView.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        ((QuickRsponseActivity) owner.target).addMessage(text);
        // Dismissal comes after addMessage, so the dialog closes only once the text has been
        // handed over.
        dialog.dismiss();
    }
}
