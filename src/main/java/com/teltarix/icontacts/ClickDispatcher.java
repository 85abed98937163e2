/*
 * Routes clicks from many screens through one listener. The constructor stores an action code and
 * a target object, and onClick casts the target to the type that code expects, so the two must
 * match or the cast throws ClassCastException. Code 2 runs the default-dialer and permission flow,
 * codes 3 and 10 open dialogs, code 4 opens the contact editor and code 5 dials a list entry. The
 * remaining codes finish or go back on their screen, and codes not listed in the switch do
 * nothing.
 */
package com.teltarix.icontacts;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.app.Dialog;
import android.app.role.RoleManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.provider.ContactsContract;
import android.telecom.TelecomManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.teltarix.icontacts.contact.contactshow.ContactShowActivity;
import com.teltarix.icontacts.open.Myapplication;
import com.teltarix.icontacts.setting.FackCallActivity;
import com.teltarix.icontacts.setting.FackCallActivitySetting;
import com.teltarix.icontacts.setting.MostConnectedContactActivity;
import com.teltarix.icontacts.setting.NumberTimeActivity;
import com.teltarix.icontacts.setting.QuickRsponseActivity;
import com.teltarix.icontacts.setting.SetLanguageActivity;
import com.teltarix.icontacts.setting.SimScreenActivity;

import java.util.List;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * action selects the branch in onClick; target is the object that branch casts and acts on.
     */
    public final int action;
    public final Object target;
    public ClickDispatcher(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        Object obj = this.target;
        // Every case ends in a return, so no branch falls through into the next.
        switch (i) {
            case 2:
                PermissionActivity permissionActivity = (PermissionActivity) obj;
                TelecomManager telecomManager = (TelecomManager) permissionActivity.getSystemService(Context.TELECOM_SERVICE);
                // At API 23 and below no dialer step is taken. MainActivity opens if all
                // permissions are granted; otherwise the permission dialog is shown when
                // "isNotAllow" is set, and the permissions are requested when it is not.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                    if (permissionActivity.hasAllPermissions()) {
                        Intent intent = new Intent(permissionActivity, MainActivity.class);
                        permissionActivity.startActivity(intent);
                        return;
                    } else if (PrefsHelper.getBoolean("isNotAllow")) {
                        permissionActivity.showPermissionDialog();
                        return;
                    } else {
                        permissionActivity.requestAppPermissions();
                        return;
                    }
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (!AppInstallChecker.isDefaultDialer(permissionActivity)) {
                        try {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                RoleManager roleManager = (RoleManager) permissionActivity.getSystemService(Context.ROLE_SERVICE);
                                Intent requestRoleIntent = PlatformApiHelper.createDialerRoleIntent(roleManager);
                                permissionActivity.startActivityForResult(requestRoleIntent, 320);
                                return;
                            } else if (!permissionActivity.getPackageName().equals(((TelecomManager) permissionActivity.getSystemService(Context.TELECOM_SERVICE)).getDefaultDialerPackage())) {
                                Intent intent2 = new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER).putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, permissionActivity.getPackageName());
                                permissionActivity.startActivityForResult(intent2, 320);
                                return;
                            } else {
                                return;
                            }
                        } catch (Exception e) {
                            if (DialerPrefs.instance == null) {
                                DialerPrefs.instance = new DialerPrefs();
                            }
                            DialerPrefs dialerPrefs = DialerPrefs.instance;
                            dialerPrefs.editor.putBoolean("default_dailer_failed", true);
                            dialerPrefs.editor.commit();
                            return;
                        }
                    } else if (permissionActivity.hasAllPermissions()) {
                        Intent intent3 = new Intent(permissionActivity, MainActivity.class);
                        permissionActivity.startActivity(intent3);
                        return;
                    } else if (PrefsHelper.getBoolean("isNotAllow")) {
                        permissionActivity.showPermissionDialog();
                        return;
                    } else {
                        permissionActivity.requestAppPermissions();
                        return;
                    }
                } else if (!permissionActivity.getPackageName().equals(telecomManager.getDefaultDialerPackage())) {
                    Intent intent4 = new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER).putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, permissionActivity.getPackageName());
                    permissionActivity.startActivity(intent4);
                    return;
                } else if (permissionActivity.hasAllPermissions()) {
                    Intent intent5 = new Intent(permissionActivity, MainActivity.class);
                    permissionActivity.startActivity(intent5);
                    return;
                } else if (PrefsHelper.getBoolean("isNotAllow")) {
                    permissionActivity.showPermissionDialog();
                    return;
                } else {
                    permissionActivity.requestAppPermissions();
                    return;
                }
            case 3:
                // This is a bottom-sheet confirmation with hard-coded text. DialogConfirmListener
                // handles confirm and DialogDismissListener handles cancel.
                BottomSheetDialog dialogWrapper = new BottomSheetDialog((ContactShowActivity) obj, R.style.BottomSheetDialog);
                dialogWrapper.setContentView(R.layout.delete_dialog_layout);
                // Being cancelable also lets a back press close the sheet.
                dialogWrapper.setCancelable(true);
                TextView textView = dialogWrapper.findViewById(R.id.tv_deletes);
                TextView textView2 = dialogWrapper.findViewById(R.id.tv_cancels);
                ((TextView) dialogWrapper.findViewById(R.id.tv_texts)).setText("Are you sure you want to favorite this number?");
                textView.setText("Add Favourite");
                // The confirm listener gets this dispatcher, code 3 and the sheet; the cancel
                // listener gets the sheet and code 3.
                textView.setOnClickListener(new DialogConfirmListener(this, 3, dialogWrapper));
                textView2.setOnClickListener(new DialogDismissListener(dialogWrapper, 3));
                dialogWrapper.show();
                return;
            case 4:
                ContactListFragment contactListFragment = (ContactListFragment) obj;
                // needsReload is set before the editor is launched.
                contactListFragment.needsReload = Boolean.TRUE;
                Intent intent6 = new Intent(Intent.ACTION_INSERT);
                // An ACTION_INSERT intent with the contact directory MIME type opens the system
                // contact editor.
                intent6.setType("vnd.android.cursor.dir/contact");
                // Build.VERSION.SDK holds the API level as a string. Above 14 the extra asks the
                // editor to finish after saving, so the user lands back here.
                if (Integer.valueOf(Build.VERSION.SDK).intValue() > 14) {
                    intent6.putExtra("finishActivityOnSaveCompleted", true);
                }
                // When the stored "counts" value is 1 or less, Myapplication.disableAds runs
                // before the editor is launched; the new Myapplication instance is not kept.
                if (PrefsHelper.getInt(0, "counts") <= 1) {
                    new Myapplication();
                    Myapplication.disableAds();
                }
                contactListFragment.startActivity(intent6);
                return;
            case 5:
                // While "editclick" is set, tapping a row does nothing.
                if (PrefsHelper.getBoolean("editclick")) {
                    return;
                }
                ContactListHolder contactListHolder = (ContactListHolder) obj;
                // The number comes from the adapter's item at the holder's current adapter
                // position.
                String str = ((DeviceContact) ((List) contactListHolder.adapter.items).get(contactListHolder.getAdapterPosition())).number;
                // matches("") is true only for the empty string, so an entry with no number is not
                // dialled.
                if (str.matches("")) {
                    return;
                }
                ContactShowActivity.call(contactListHolder.adapter.activity, str);
                return;
            case 6:
                ((FackCallActivity) ((QuickReplyAdapter) obj).activity).finish();
                return;
            // Codes 7, 8, 9, 11 and 12 each forward the click to their screen's onBackPressed.
            case 7:
                ((FackCallActivitySetting) obj).onBackPressed();
                return;
            case 8:
                ((MostConnectedContactActivity) obj).onBackPressed();
                return;
            case 9:
                ((NumberTimeActivity) obj).onBackPressed();
                return;
            case 10:
                QuickRsponseActivity quickRsponseActivity = (QuickRsponseActivity) obj;
                Dialog dialog = new Dialog(quickRsponseActivity);
                dialog.setContentView(R.layout.dialog_quick_response_add);
                // The background and the animation are each set twice. The later calls win, so the
                // dialog ends up with a transparent background and the platform dialog animation.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(R.attr.black_70));
                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                // The dialog spans the full window width, and its height wraps its content.
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;
                dialog.setCancelable(true);
                TextView textView3 = dialog.findViewById(R.id.add);
                TextView textView4 = dialog.findViewById(R.id.cancel);
                TextView textView5 = dialog.findViewById(R.id.tv_message);
                // The add listener gets the message view, the dialog and code 3; the cancel
                // listener gets code 12 and the dialog.
                textView3.setOnClickListener(new AddClickListener(this, textView5, dialog, 3));
                textView4.setOnClickListener(new CancelClickListener(this, 12, dialog));
                dialog.show();
                return;
            case 11:
                ((SetLanguageActivity) obj).onBackPressed();
                return;
            case 12:
                ((SimScreenActivity) obj).onBackPressed();
                return;
        }
    }
}
