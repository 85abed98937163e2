/*
 * Gate screen that gets the app made the default dialer and granted its runtime permissions before
 * opening MainActivity. The button, onActivityResult and onRequestPermissionsResult share one
 * decision: if all five checked permissions are granted, MainActivity starts; else if "isNotAllow"
 * is set, the explanation dialog shows; otherwise the permissions are requested again with code
 * 33. A refusal in onRequestPermissionsResult sets "isNotAllow", so later attempts go through the
 * dialog instead of the system prompt. The permission set differs on API 33 and up, and on Xiaomi
 * devices at API 27 the MIUI permission editor is also opened on create.
 */
package com.teltarix.icontacts;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.teltarix.icontacts.databinding.PermissionDialogBinding;

public class PermissionActivity extends SplashActivity {
    public static final int defaultCode = 0;
    /**
     * onActivityResult re-runs the permission decision for results with this code; its parameter
     * has the same name, hence this.requestCode there.
     */
    public final int requestCode = 1011;
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Log.e("vvvv-----","PermissionActivity-----onCreate------getData  : "+getIntent().getData());
        setContentView(R.layout.activity_permission);
        FrameLayout frameLayout = findViewById(R.id.native_ad_PE_pkms);
        startReceiver();
        // Until the app is the default dialer, a tap asks for that role first (result 320).
        findViewById(R.id.tv_lets).setOnClickListener(view -> {
            if (!AppInstallChecker.isDefaultDialer(PermissionActivity.this)) {
                new ClickDispatcher(2, PermissionActivity.this).onClick(view);
            } else {
                // Once the app is the default dialer, a tap goes straight to MainActivity when
                // everything is granted.
                if (hasAllPermissions()) {
                    Intent intent = new Intent(PermissionActivity.this, MainActivity.class);
                    startActivity(intent);
                } else {
                    // "isNotAllow" is set only after a refused request in
                    // onRequestPermissionsResult.
                    if (PrefsHelper.getBoolean("isNotAllow")) {
                        showPermissionDialog();
                    } else {
                        requestAppPermissions();
                    }
                }
            }
        });

        // MIUI on API 27 needs its own permission editor
        if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi") && Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
            try {
                Toast.makeText(this, "Enable this permission to work application functionality completely", Toast.LENGTH_SHORT).show();

                Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
                intent.putExtra("extra_pkgname", getPackageName());
                startActivityForResult(intent, 225);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Cancelable, so back or an outside tap just dismisses it. No dismisses and ends the process
     * with System.exit(0), while Yes hands off to DialogConfirmListener in mode 1.
     */
    public final void showPermissionDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.CustomAlertDialog).create();
        PermissionDialogBinding binding = PermissionDialogBinding.inflate(LayoutInflater.from(this));
        alertDialog.setView(binding.getRoot());
        alertDialog.setCancelable(true);
        binding.tvNo.setOnClickListener(v -> {
            alertDialog.dismiss();
            System.exit(0);
        });
        binding.tvYes.setOnClickListener(v -> {
            new DialogConfirmListener(this, 1, alertDialog).onClick(v);
        });

        alertDialog.show();
    }

    /**
     * Both arrays keep five entries in matching positions (image or write storage, notifications
     * or read storage, contacts, call log, call phone). onRequestPermissionsResult reads the
     * results by these indices.
     */
    public final void requestAppPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.POST_NOTIFICATIONS, android.Manifest.permission.READ_CONTACTS, android.Manifest.permission.READ_CALL_LOG, android.Manifest.permission.CALL_PHONE}, 33);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.READ_CONTACTS, android.Manifest.permission.READ_CALL_LOG, android.Manifest.permission.CALL_PHONE}, 33);
        }
    }

    /**
     * Checks the same five permissions requestAppPermissions asks for on the same API level, and
     * returns true only when all five are granted.
     */
    public final boolean hasAllPermissions() {
        int readPermission;
        int writePermission;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            readPermission = ActivityCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.READ_MEDIA_IMAGES);
            writePermission = ActivityCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.POST_NOTIFICATIONS);
        } else {
            readPermission = ActivityCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            writePermission = ActivityCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        int readContactsPermission = ActivityCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.READ_CONTACTS);
        int callLogPermission = ActivityCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.READ_CALL_LOG);
        int callPhonePermission = ActivityCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.CALL_PHONE);

        return readPermission == PackageManager.PERMISSION_GRANTED &&
                writePermission == PackageManager.PERMISSION_GRANTED &&
                readContactsPermission == PackageManager.PERMISSION_GRANTED &&
                callLogPermission == PackageManager.PERMISSION_GRANTED &&
                callPhonePermission == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public final void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 320 is the default-dialer request started from the button. If the app is still not the
        // default dialer, nothing happens and the user stays here.
        if (requestCode == 320) {
            if (AppInstallChecker.isDefaultDialer(PermissionActivity.this)) {
                if (hasAllPermissions()) {
                    Intent intent = new Intent(PermissionActivity.this, MainActivity.class);
                    startActivity(intent);
                } else {
                    if (PrefsHelper.getBoolean("isNotAllow")) {
                        showPermissionDialog();
                    } else {
                        requestAppPermissions();
                    }
                }
            }
        }
        if (requestCode == this.requestCode) {
            if (hasAllPermissions()) {
                Intent intent = new Intent(PermissionActivity.this, MainActivity.class);
                startActivity(intent);
            } else {
                if (PrefsHelper.getBoolean("isNotAllow")) {
                    showPermissionDialog();
                } else {
                    requestAppPermissions();
                }
            }
        }
    }

    @Override
    public final void onBackPressed() {
        PrefsHelper.putBoolean("editclick", false);
        PrefsHelper.putString("loaddata", "all");
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(R.layout.bottom_sheet_dialog_layout);

        TextView cancel = dialog.findViewById(R.id.cancel);
        TextView yes = dialog.findViewById(R.id.yes);
        FrameLayout frameLayout = dialog.findViewById(R.id.native_ad_PE_pkms);
        new NativeAdManager().loadNativeAdIfReady(PermissionActivity.this,frameLayout,true,2);
        cancel.setOnClickListener(view -> dialog.dismiss());

        yes.setOnClickListener(v -> {
            dialog.dismiss();
            finishAffinity();
        });

        dialog.show();
    }


    @Override
    public final void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 33 matches requestAppPermissions. An empty result, as when the request is interrupted,
        // changes nothing. Otherwise indices 0 to 4 follow the request order: any denial sets
        // "isNotAllow" and shows the dialog, and all five granted opens MainActivity.
        if (requestCode == 33) {
            if (grantResults.length > 0) {
                boolean readStorage = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                boolean notificationPermission = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                boolean readContacts = grantResults[2] == PackageManager.PERMISSION_GRANTED;
                boolean callLog = grantResults[3] == PackageManager.PERMISSION_GRANTED;
                boolean callPhone = grantResults[4] == PackageManager.PERMISSION_GRANTED;
                if (!readStorage || !notificationPermission || !readContacts || !callLog || !callPhone) {
                    PrefsHelper.putBoolean("isNotAllow", true);
                    showPermissionDialog();
                } else {
                    Intent intent = new Intent(PermissionActivity.this, MainActivity.class);
                    startActivity(intent);
                }
            }
        }
    }

}
