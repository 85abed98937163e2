/*
 * Lets the user choose between two answer styles and stores the choice under "changebutton".
 * onCreate shows the stored style. Each row's click goes through select, which saves the style
 * first and then redraws the four marker views with show.
 */
package com.teltarix.icontacts.setting;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.teltarix.icontacts.PrefsHelper;
import com.teltarix.icontacts.R;

/**
 * Answer style of the incoming-call screens: "changebutton" 0 = slide to answer, 1 = answer and
 * decline buttons (read by the real call screen and the fake call).
 */
public class ChangeCallButtonStyleActivity extends AppCompatActivity {
    private View sliderOn, sliderOff, buttonsOn, buttonsOff;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_call_button);
        findViewById(R.id.tv_back).setOnClickListener(view -> onBackPressed());
        sliderOn = findViewById(R.id.iv_slider_on);
        sliderOff = findViewById(R.id.iv_slider_off);
        buttonsOn = findViewById(R.id.iv_buttons_on);
        buttonsOff = findViewById(R.id.iv_buttons_off);
        findViewById(R.id.ll_slider).setOnClickListener(view -> select(0));
        findViewById(R.id.ll_buttons).setOnClickListener(view -> select(1));
        show(PrefsHelper.getInt("changebutton"));
    }

    private void select(int style) {
        PrefsHelper.putInt(style, "changebutton");
        show(style);
    }

    private void show(int style) {
        // Any value other than 1, including 0, marks the slider as selected. For example, show(1)
        // makes buttonsOn and sliderOff visible and hides sliderOn and buttonsOff.
        boolean buttons = style == 1;
        sliderOn.setVisibility(buttons ? View.GONE : View.VISIBLE);
        sliderOff.setVisibility(buttons ? View.VISIBLE : View.GONE);
        buttonsOn.setVisibility(buttons ? View.VISIBLE : View.GONE);
        buttonsOff.setVisibility(buttons ? View.GONE : View.VISIBLE);
    }
}
