/*
 * Shows the general settings layout and gives its back control to ActionClickListener with action
 * 10; nothing else is wired here.
 */
package com.teltarix.icontacts.setting;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.teltarix.icontacts.ActionClickListener;
import com.teltarix.icontacts.R;

/** General settings screen: it has only its back control. */
public class GeneralSettingActivity extends AppCompatActivity {
    public static int stableState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general_setting);
        findViewById(R.id.tv_back).setOnClickListener(new ActionClickListener(10, this));
    }
}
