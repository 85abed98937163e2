/*
 * Looks up the announcer screen's three text fields and its paired on/off views once by id, and
 * keeps them as final fields. inflate builds the view tree first; bind wraps a tree that already
 * exists.
 */
package com.teltarix.icontacts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.teltarix.icontacts.R;

/** Hand-written view binding for activity_call_announcer (nothing generates bindings under Maven). */
public final class ActivityCallAnnouncerBinding {
    public final View rootView;
    public final EditText startTextEdit;
    public final EditText endTextEdit;
    public final EditText textEdit;
    public final View numberOffView;
    public final View numberOnView;
    public final View vibrateOffView;
    public final View vibrateOnView;

    /**
     * findViewById searches the whole tree, root included. An id missing from the layout leaves
     * its field null without any error.
     */
    private ActivityCallAnnouncerBinding(View rootView) {
        this.rootView = rootView;
        this.startTextEdit = rootView.findViewById(R.id.et_start_text);
        this.endTextEdit = rootView.findViewById(R.id.et_end_text);
        this.textEdit = rootView.findViewById(R.id.et_test_text);
        this.numberOffView = rootView.findViewById(R.id.iv_number_off);
        this.numberOnView = rootView.findViewById(R.id.iv_number_on);
        this.vibrateOffView = rootView.findViewById(R.id.iv_vibrate_off);
        this.vibrateOnView = rootView.findViewById(R.id.iv_vibrate_on);
    }

    public static ActivityCallAnnouncerBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller must attach the root, for
        // example with setContentView(getRoot()).
        return bind(inflater.inflate(R.layout.activity_call_announcer, null, false));
    }

    public static ActivityCallAnnouncerBinding bind(View view) {
        return new ActivityCallAnnouncerBinding(view);
    }

    public View getRoot() {
        return rootView;
    }
}
