/*
 * Handles clicks with one of three actions, chosen by kind. Kinds 0 and 1 serve a SIM chooser
 * dialog: they call the number through the call-capable phone account at position index, and kind
 * 1 also stores index as defaultSim and notifies a listener; both then dismiss the dialog. The
 * other kind serves the ringtone list: row 0 opens the system ringtone picker, and any other row
 * toggles a preview of a bundled sound. The preview shares the MediaPlayer and selection fields on
 * the adapter's activity and the static playingIndex, and the adapter's items are refreshed
 * afterwards.
 */
package com.teltarix.icontacts;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.telecom.PhoneAccount;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.teltarix.icontacts.contact.contactshow.ContactShowActivity;
import com.teltarix.icontacts.open.Myapplication;
import com.teltarix.icontacts.setting.ChangeRingtoneActivity;

import java.util.List;

public final class SimOptionClickListener implements View.OnClickListener {
  /**
   * payload and holder are cast to different types for each kind, so a mismatched pair throws
   * ClassCastException.
   */
  public final int kind;
  public final Object payload;
  public final int index;
  public final Object holder;

  /**
   * Always uses kind 2, which falls to the default branch.
   */
  public SimOptionClickListener(
      final RingtoneAdapter adapter, final int index, final RingtoneViewHolder holder) {
    this.kind = 2;
    this.payload = adapter;
    this.index = index;
    this.holder = holder;
  }

  @Override
  public final void onClick(final View view) {
    final var kind = this.kind;
    final var index = this.index;
    final var payload = this.payload;
    final var holder = this.holder;
    switch (kind) {
      case 0:
        {
          final var apiInfo = (ApiInfo) holder;
          final var dialog = (SimChooserDialog) payload;
          final var DEFAULT_FLAG = ContactShowActivity.DEFAULT_FLAG;
          final var activity = (Activity) apiInfo.activity;
          final var number = (String) apiInfo.phoneNumber;
          // Obtain the telecom manager
          final var telecomManager =
              (TelecomManager) activity.getSystemService(Context.TELECOM_SERVICE);

          final var granted =
              ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE)
                  == PackageManager.PERMISSION_GRANTED;
          // Without READ_PHONE_STATE no call is placed, but the dialog is still dismissed.
          if (granted) {
            final List<PhoneAccountHandle> phoneAccountHandles =
                telecomManager.getCallCapablePhoneAccounts();

            // Create a Uri for the phone number
            final var uri = Uri.fromParts(PhoneAccount.SCHEME_TEL, number, "");

            // Set up the extras for the call with the selected phone account handle
            final var extras = new Bundle();
            // index is a position in the call-capable account list; an index past its end throws
            // IndexOutOfBoundsException.
            extras.putParcelable(
                TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, phoneAccountHandles.get(index));

            final var hasCallPhonePermission =
                ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE)
                    == PackageManager.PERMISSION_GRANTED;
            // Without CALL_PHONE nothing further happens, and the dialog closes with no message.
            if (hasCallPhonePermission) {
              telecomManager.placeCall(uri, extras);
            }
          }
          dialog.dismiss();
          break;
        }
      case 1:
        {
          final var cb = (CallPlacementCallback) holder;
          final var dialog = (SimChooserDialog) payload;
          final var activity = (Activity) cb.activity;
          final var number = (String) cb.number;
          final var prefs = (AppPreference) cb.prefs;
          final var listener = (View.OnClickListener) cb.listener;

          // Obtain the telecom manager
          final var telecomManager =
              (TelecomManager) activity.getSystemService(Context.TELECOM_SERVICE);

          final var granted =
              ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE)
                  == PackageManager.PERMISSION_GRANTED;
          if (granted) {
            final List<PhoneAccountHandle> phoneAccountHandles =
                telecomManager.getCallCapablePhoneAccounts();

            // Create a Uri for the phone number
            final var uri = Uri.fromParts(PhoneAccount.SCHEME_TEL, number, "");

            // Set up the extras for the call with the selected phone account handle
            final var extras = new Bundle();
            extras.putParcelable(
                TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, phoneAccountHandles.get(index));

            // Remember the chosen SIM as the default one
            final SharedPreferences.Editor editor = prefs.editor;
            editor.putInt("defaultSim", index);
            editor.commit();

            final var hasCallPhonePermission =
                ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE)
                    == PackageManager.PERMISSION_GRANTED;

            if (hasCallPhonePermission) {
              telecomManager.placeCall(uri, extras);
              // Invoked with a null view and only after placeCall, so the listener must accept
              // null.
              listener.onClick(null);
            }
          }
          dialog.dismiss();
          break;
        }
      default:
        {
          final var adapter = (RingtoneAdapter) payload;
          // pickMode is set to 1 for every row, before either the picker or the preview runs.
          adapter.activity.pickMode = 1;
          if (index == 0) {
            final var canWrite = Settings.System.canWrite(adapter.activity.getApplicationContext());
            // Without permission to write system settings, the user is sent to the system screen
            // that grants it, and no picker opens.
            if (!canWrite) {
              final var intent2 = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
              new Myapplication();
              Myapplication.disableAds();
              adapter.activity.startActivity(intent2);
            } else {
              final var existingRingtoneUri =
                  RingtoneManager.getActualDefaultRingtoneUri(
                      adapter.context, RingtoneManager.TYPE_RINGTONE);

              final var intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
              intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_RINGTONE);
              intent.putExtra(
                  RingtoneManager.EXTRA_RINGTONE_TITLE,
                  "Select alarm tone:"); // Title of the picker
              intent.putExtra(
                  RingtoneManager.EXTRA_RINGTONE_EXISTING_URI,
                  existingRingtoneUri); // Existing ringtone URI
              intent.putExtra(
                  RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false); // Hide the silent option
              intent.putExtra(
                  RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true); // Allow default ringtone
              // Myapplication.disableAds runs before the picker only when the stored "counts"
              // value is at most 1.
              final var counts = PrefsHelper.getInt(0, "counts");
              if (counts <= 1) {
                new Myapplication();
                Myapplication.disableAds();
              }
              // The picker result comes back to the activity's onActivityResult under request code
              // PICK_RINGTONE.
              adapter.activity.startActivityForResult(intent, ChangeRingtoneActivity.PICK_RINGTONE);
            }
            // The row is recorded as selected even when the settings screen was opened instead of
            // the picker.
            adapter.activity.selectedIndex = index;
          } else {
            adapter.activity.selectedIndex = index;
            try {
              // Tapping the row that is playing stops it. Tapping another row stops any playing
              // sound and starts that row's sound. A stopped player is released, and an existing
              // player that is not playing is released and replaced by a new one.
              if (((RingtoneAdapter) payload).activity.mediaPlayer != null) {
                if (((RingtoneAdapter) payload).activity.mediaPlayer.isPlaying()) {
                  ((RingtoneAdapter) payload).activity.mediaPlayer.stop();
                  ((RingtoneAdapter) payload).activity.mediaPlayer.release();
                  ((RingtoneAdapter) payload).activity.mediaPlayer = null;
                  ((RingtoneViewHolder) holder).playButton.setVisibility(View.VISIBLE);
                  ((RingtoneViewHolder) holder).pauseButton.setVisibility(View.GONE);
                  // mediaPlayer was just set to null, so this check reduces to whether the tapped
                  // row differs from the one that was playing.
                  if (ChangeRingtoneActivity.playingIndex != index
                      && ((RingtoneAdapter) payload).activity.mediaPlayer == null) {
                    ChangeRingtoneActivity.playingIndex = index;
                    ((RingtoneAdapter) payload).activity.mediaPlayer =
                        MediaPlayer.create(
                            ((RingtoneAdapter) payload).context,
                            ((RingtoneAdapter) payload).mediaResIds[index]);
                    ((RingtoneAdapter) payload).activity.mediaPlayer.start();
                    ((RingtoneViewHolder) holder).playButton.setVisibility(View.GONE);
                    ((RingtoneViewHolder) holder).pauseButton.setVisibility(View.VISIBLE);
                  }
                } else {
                  ((RingtoneAdapter) payload).activity.mediaPlayer.release();
                  // playingIndex is updated before the new player is created and started.
                  ChangeRingtoneActivity.playingIndex = index;
                  ((RingtoneAdapter) payload).activity.mediaPlayer =
                      MediaPlayer.create(
                          ((RingtoneAdapter) payload).context,
                          ((RingtoneAdapter) payload).mediaResIds[index]);
                  ((RingtoneAdapter) payload).activity.mediaPlayer.start();
                  ((RingtoneViewHolder) holder).playButton.setVisibility(View.GONE);
                  ((RingtoneViewHolder) holder).pauseButton.setVisibility(View.VISIBLE);
                }
              } else {
                // Row index maps straight into mediaResIds, so no rows other than 0 skip playback.
                ChangeRingtoneActivity.playingIndex = index;
                ((RingtoneAdapter) payload).activity.mediaPlayer =
                    MediaPlayer.create(
                        ((RingtoneAdapter) payload).context,
                        ((RingtoneAdapter) payload).mediaResIds[index]);
                ((RingtoneAdapter) payload).activity.mediaPlayer.start();
                ((RingtoneViewHolder) holder).playButton.setVisibility(View.GONE);
                ((RingtoneViewHolder) holder).pauseButton.setVisibility(View.VISIBLE);
              }
            } catch (IllegalStateException e) {
              // The exception is logged and rethrown wrapped in a RuntimeException, so the error
              // propagates out of onClick.
              Log.e("vvvv-----", "onClick------iv_pause-------  ", e);
              throw new RuntimeException(e);
            }
          }
          // Runs after both the picker branch and the preview branch so the rows show the new
          // selection and play state.
          adapter.updateItems();
        }
    }
  }

  /**
   * kind must be 0 or 1 here, because the default branch casts payload to RingtoneAdapter rather
   * than a dialog.
   */
  public SimOptionClickListener(
      final Object holder, final int index, final SimChooserDialog dialog, final int kind) {
    this.kind = kind;
    this.holder = holder;
    this.index = index;
    this.payload = dialog;
  }
}
