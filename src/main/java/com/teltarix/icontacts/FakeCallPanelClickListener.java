/*
 * Routes clicks on the fake incoming call's panels through one listener class, chosen by the
 * action code given at construction. Each case acts directly on the activity's binding and flags.
 */
package com.teltarix.icontacts;

import android.view.View;

import com.teltarix.icontacts.setting.FackCallActivity;

/**
 * Panels of the fake incoming call. 0 opens or closes the message panel (quick responses),
 * 3 opens the remind-me panel; 1 and 2 (decline) and 4 and 5 (remind in an hour, remind when
 * leaving) end the fake call.
 */
public final class FakeCallPanelClickListener implements View.OnClickListener {
    public final FackCallActivity activity;
    public final int action;

    public FakeCallPanelClickListener(FackCallActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // Any code other than 0 and 3 falls to default and finishes the activity, so a new code
        // added without its own case ends the call.
        switch (action) {
            case 0:
                activity.onKeypadToggle(view);
                return;
            case 3:
                activity.binding.incoming.layoutRemind.setVisibility(View.VISIBLE);
                activity.binding.incoming.layoutMessage.setVisibility(View.GONE);
                // Cleared so the activity's flag agrees with the message panel just hidden.
                activity.keypadVisible = false;
                return;
            default:
                activity.finish();
                return;
        }
    }
}
