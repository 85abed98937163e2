/*
 * Drives the full-screen in-call screen. onCreate makes the window show over the lock screen and
 * wake the display, then picks the background and answer controls from saved preferences.
 * loadCalls passes each call that PrefsHelper returns to updateCallUi, which branches on the
 * telecom call state. updateCallerInfo and showCallAccount do the blocking contact, photo and
 * phone-account lookups and post their results with runOnUiThread; the screen starts such work on
 * new threads through CallerInfoTask and CallAccountTask. A proximity wake lock follows the audio
 * route and is released on pause and destroy, and onResume subscribes CallEventObserver instances
 * to four LiveEventBus channels once.
 */
package com.teltarix.icontacts.myservece.activitys;

import android.content.ContentUris;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.telecom.PhoneAccount;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.bumptech.glide.Glide;
import com.teltarix.icontacts.R;
import com.teltarix.icontacts.ShowContactTask;
import com.teltarix.icontacts.CallStateEvent;
import com.teltarix.icontacts.AppInstallChecker;
import com.teltarix.icontacts.PrefsHelper;
import androidx.appcompat.app.AppCompatActivity;
import com.teltarix.icontacts.CallAccountTask;
import com.teltarix.icontacts.ApiInfo;
import com.teltarix.icontacts.CallViewHelper;
import com.teltarix.icontacts.myservece.service.CallService;
import com.teltarix.icontacts.CallerInfoTask;
import com.teltarix.icontacts.open.Myapplication;
import com.teltarix.icontacts.WorkerDelegateTask;
import com.teltarix.icontacts.RecentCallsFragment;
import com.teltarix.icontacts.IncomingCallViews;
import com.teltarix.icontacts.CallEventObserver;
import com.teltarix.icontacts.CallerInfoUiTask;
import com.google.android.material.textview.MaterialTextView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.ncorti.slidetoact.SlideToActView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ParentCallActivity extends AppCompatActivity {

    /**
     * Static, so it is shared across instances. updateCallState overwrites it after each update
     * with whatever the timer then shows, such as the ringing label or the elapsed time.
     */
    public static String callStatusText = "Missed Call";
    public ImageView backgroundView;
    public MaterialTextView declineTextView;
    public TextView contactNameView, contactNumberView;
    public Chronometer callTimer;
    public IncomingCallViews callButtons;
    public ImageView conferenceInfoButton, phoneAccountImage;
    /**
     * Set from updateCallUi's match against the stored current call. When it is true,
     * updateCallState and showCallAccount go through dismissCallUi instead of looking up the
     * caller.
     */
    public boolean isConferenceCall = false;
    public Group holdDetailsGroup;
    public MaterialTextView swapContactNameView;
    public CircleImageView userImageView;
    public CallViewHelper callViewHelper;

    public SlideToActView slideToAnswerView;
    public ConstraintLayout buttonsLayout;

    /**
     * Created lazily in acquireWakeLock and set back to null by releaseWakeLock, so each acquire
     * that follows a release builds a new lock.
     */
    public PowerManager.WakeLock wakeLock;
    /**
     * Kept so that onDestroy can remove it. A non-null value also marks that onResume has already
     * registered all four observers.
     */
    private CallEventObserver callListObserver;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent_call);

        PrefsHelper.putString("isOpen", "0");

        // Portrait is locked on every release except Android 8.0 (API 26), where the orientation
        // is left as declared.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // XOR flips both layout flags. When they start cleared, content is drawn behind the status
        // bar; a flag that was already set would be cleared instead.
        getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() ^ View.SYSTEM_UI_FLAG_LAYOUT_STABLE ^ View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // setShowWhenLocked and setTurnScreenOn exist only from API 27. The older window flags
        // below are still added on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            try {
                setShowWhenLocked(true);
                setTurnScreenOn(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        RecentCallsFragment.needsReload = true;
        backgroundView = findViewById(R.id.themeBG);
        declineTextView = findViewById(R.id.txt_decline);
        slideToAnswerView = findViewById(R.id.slide_to_answer);
        buttonsLayout = findViewById(R.id.button_1);
        userImageView = findViewById(R.id.user_img);
        phoneAccountImage = findViewById(R.id.image_phone_account);
        conferenceInfoButton = findViewById(R.id.btnConferenceInfo);
        swapContactNameView = findViewById(R.id.swapContactName);
        holdDetailsGroup = findViewById(R.id.groupHoldDetails);
        contactNameView = findViewById(R.id.tv_contactName);
        contactNumberView = findViewById(R.id.tv_contactNumber);
        callTimer = findViewById(R.id.chronometer);

        getSharedPreferences("iCallU", MODE_PRIVATE).edit();

        // CallViewHelper receives swapContactNameView and conferenceInfoButton, so it must be
        // built after the findViewById calls above.
        callButtons = new IncomingCallViews(this);
        callViewHelper = new CallViewHelper(this, swapContactNameView, conferenceInfoButton);

        // Values 0 to 6 map to screen1 through screen7, so 4 gives screen5. Value 13 loads the
        // saved image location with Glide. Any other value, or a missing location, falls back to
        // screen1.
        if (PrefsHelper.getInt("wallpaper") == 0) {
            backgroundView.setBackgroundResource(R.drawable.screen1);
        } else if (PrefsHelper.getInt("wallpaper") == 1) {
            backgroundView.setBackgroundResource(R.drawable.screen2);
        } else if (PrefsHelper.getInt("wallpaper") == 2) {
            backgroundView.setBackgroundResource(R.drawable.screen3);
        } else if (PrefsHelper.getInt("wallpaper") == 3) {
            backgroundView.setBackgroundResource(R.drawable.screen4);
        } else if (PrefsHelper.getInt("wallpaper") == 4) {
            backgroundView.setBackgroundResource(R.drawable.screen5);
        } else if (PrefsHelper.getInt("wallpaper") == 5) {
            backgroundView.setBackgroundResource(R.drawable.screen6);
        } else if (PrefsHelper.getInt("wallpaper") == 6) {
            backgroundView.setBackgroundResource(R.drawable.screen7);
        } else if (PrefsHelper.getInt("wallpaper") == 13) {
            String bgpic = PrefsHelper.getString("uri");
            if (bgpic != null) {
                Glide.with(this).load(bgpic).into(backgroundView);
            } else {
                backgroundView.setBackgroundResource(R.drawable.screen1);
            }
        } else {
            backgroundView.setBackgroundResource(R.drawable.screen1);
        }

        // 0 shows slide-to-answer together with the decline label, and 1 shows the button layout.
        // Any other value leaves the visibility from the layout.
        if (PrefsHelper.getInt("changebutton") == 0) {
            buttonsLayout.setVisibility(View.GONE);
            slideToAnswerView.setVisibility(View.VISIBLE);
            declineTextView.setVisibility(View.VISIBLE);
        } else if (PrefsHelper.getInt("changebutton") == 1) {
            buttonsLayout.setVisibility(View.VISIBLE);
            slideToAnswerView.setVisibility(View.GONE);
            declineTextView.setVisibility(View.GONE);
        }

        // The stored calls are rendered at start only when the activity is launched with one of
        // these extras; otherwise nothing is rendered here.
        if (getIntent().getBooleanExtra("fromNotification", false) || getIntent().getBooleanExtra("isNew", false)) {
            loadCalls();
        }
    }

    /**
     * Passes every stored call to updateCallUi in list order. All calls share the same views, so a
     * later call can overwrite what an earlier one bound. With no calls the task is closed,
     * falling back to finishAffinity if finishAndRemoveTask throws.
     */
    public final void loadCalls() {
        Log.e("vvvv----", "---setCallUi----0000--- ");
        List<Call> calls = PrefsHelper.getCalls(getApplicationContext());
        if (calls == null || calls.isEmpty()) {
            try {
                finishAndRemoveTask();
            } catch (Exception e) {
                Log.d("fdssfsd", "finish");
                finishAffinity();
            }
        } else {
            for (Call call : calls) {
                CallStateEvent callStateEvent = new CallStateEvent(call, call.getState());
                updateCallUi(callStateEvent, calls);
            }
        }
    }

    /**
     * Runs CallerInfoTask on a new thread with a fresh ApiInfo so the lookup stays off the UI
     * thread. Each state update can start another such thread.
     */
    public final void startCallTask(CallService callService, Call call, boolean conference) {
        new Thread(new CallerInfoTask(this, call, conference, new ApiInfo(17), callService)).start();
    }

    /**
     * Updates the screen for one call event. A missing event or an empty list closes the screen.
     * Everything else runs inside one try block whose exceptions are only printed, so a failure
     * part-way leaves the UI partly updated.
     */
    public final void updateCallUi(CallStateEvent callStateEvent, List<Call> list) {
        if (callStateEvent == null || list == null || list.size() == 0) {
            try {
                finishAndRemoveTask();
            } catch (Exception e) {
                Log.d("fdssfsd", "finish");
                finishAffinity();
            }
            return;
        }
        Log.e("vvvv----", "---setCallUi------- ");

        try {
            Call currentCall = PrefsHelper.getCurrentCall(getApplicationContext());

            Call call = callStateEvent.call;
            int state = callStateEvent.state;
            // True when the event's call is the stored current call, or when both are null. This
            // value is passed as the conference flag to every helper below.
            boolean isCurrentActiveCall = currentCall == null ? call == null : currentCall.equals(call);
            this.isConferenceCall = isCurrentActiveCall;
            // With no held call the hold row is hidden, and updateHoldDetails(false) also
            // refreshes the timer label for this call.
            Call heldCall = PrefsHelper.getHeldCall(list);
            if (heldCall == null) {
                updateHoldDetails(false, call, isCurrentActiveCall);
            }

            CallService callService = ((Myapplication) getApplicationContext()).callService;

            Log.e("vvvv----", "---setCallUi-----11--state :: " + state);
            // A ringing call always releases the proximity lock. Other states decide by the audio
            // route, and leave the lock alone when no audio state is known.
            if (state != Call.STATE_RINGING) {
                if (callService == null || callService.getCallAudioState() == null) {

                } else {
                    callViewHelper.updateAudioState(callService.getCallAudioState());
                    // Proximity wake lock only while the earpiece is in use
                    if (callService.getCallAudioState().getRoute() == CallAudioState.ROUTE_EARPIECE) {
                        acquireWakeLock();
                    } else {
                        releaseWakeLock();
                    }
                }
            } else {
                releaseWakeLock();
            }

            Log.e("vvvv----", "---setCallUi-----22--state :: " + state);

            // Every state except ringing returns inside this block. Only a ringing call reaches the
            // shared updateCallState and startCallTask at the end.
            if (state != Call.STATE_RINGING) {
                // NEW and DIALING also refresh the timer label, and DIALING starts a caller lookup
                // as well. CONNECTING, DISCONNECTING, PULLING_CALL and SELECT_PHONE_ACCOUNT only
                // bind the call and hide the answer buttons.
                if (state == Call.STATE_NEW) {
                    callViewHelper.bindCall(call, isCurrentActiveCall);
                    this.callButtons.hide();
                    updateCallState(call, isCurrentActiveCall);
                    return;
                } else if (state == Call.STATE_CONNECTING) {
                    callViewHelper.bindCall(call, isCurrentActiveCall);
                    callButtons.hide();
                    return;
                } else if (state == Call.STATE_DIALING) {
                    startCallTask(callService, call, isCurrentActiveCall);
                    callViewHelper.bindCall(call, isCurrentActiveCall);
                    this.callButtons.hide();
                    updateCallState(call, isCurrentActiveCall);
                    return;
                } else if (state == Call.STATE_DISCONNECTING) {
                    callViewHelper.bindCall(call, isCurrentActiveCall);
                    this.callButtons.hide();
                    return;
                } else if (state == Call.STATE_PULLING_CALL) {
                    callViewHelper.bindCall(call, isCurrentActiveCall);
                    this.callButtons.hide();
                    return;
                } else if (state == Call.STATE_SELECT_PHONE_ACCOUNT) {
                    callViewHelper.bindCall(call, isCurrentActiveCall);
                    this.callButtons.hide();
                    return;
                } else if (state == Call.STATE_DISCONNECTED) {
                    return;
                } else if (state == Call.STATE_HOLDING) {
                    this.callButtons.hide();
                    if (currentCall == null) {
                        if ((call != null ? call.getParent() : null) != null) {
                            return;
                        }
                        if (PrefsHelper.getActiveCalls(list).size() > 1) {
                            updateHoldDetails(true, call, isCurrentActiveCall);
                            return;
                        }
                        startCallTask(callService, call, isCurrentActiveCall);
                        updateHoldDetails(false, call, isCurrentActiveCall);
                        callViewHelper.bindCall(call, isCurrentActiveCall);
                        return;
                    }
                    // A held call that is the stored current call is not rebound. The hold row is
                    // hidden, then shown again if the call is still holding at this point.
                    if (currentCall.equals(call)) {
                        if (PrefsHelper.getActiveCalls(list).size() > 1) {
                            updateHoldDetails(true, call, isCurrentActiveCall);
                            return;
                        }
                        startCallTask(callService, call, isCurrentActiveCall);
                        updateHoldDetails(false, call, isCurrentActiveCall);
                        if (call == null || call.getState() != Call.STATE_HOLDING) {
                            return;
                        }
                        updateHoldDetails(true, call, isCurrentActiveCall);
                        return;
                    } else {
                        if ((call != null ? call.getParent() : null) != null) {
                            return;
                        }
                        if (PrefsHelper.getActiveCalls(list).size() > 1) {
                            updateHoldDetails(true, call, isCurrentActiveCall);
                            return;
                        }
                        startCallTask(callService, call, isCurrentActiveCall);
                        updateHoldDetails(false, call, isCurrentActiveCall);
                        callViewHelper.bindCall(call, isCurrentActiveCall);
                        return;
                    }
                } else if (state == Call.STATE_ACTIVE) {
                    if (currentCall == null || currentCall.getState() != Call.STATE_ACTIVE) {
                        callViewHelper.bindCall(call, isCurrentActiveCall);
                        this.callButtons.hide();
                        this.isConferenceCall = isCurrentActiveCall;
                        updateCallState(call, isCurrentActiveCall);
                        startCallTask(callService, call, isCurrentActiveCall);
                    } else {
                        callViewHelper.bindCall(currentCall, true);
                        this.callButtons.hide();
                        this.isConferenceCall = true;
                        updateCallState(currentCall, true);
                        startCallTask(callService, currentCall, true);
                    }
                    return;
                } else {
                    return;
                }
            } else {
                // Shows the incoming-call controls for this call and hides CallViewHelper's
                // in-call control panel.
                this.callButtons.show(call);
                callViewHelper.controlsView.setVisibility(View.GONE);
            }
            updateCallState(call, isCurrentActiveCall);
            startCallTask(callService, call, isCurrentActiveCall);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lazily creates a proximity wake lock, which blanks the screen while something covers the
     * sensor. It acquires the lock only when it is not already held, so repeated earpiece updates
     * do not stack acquisitions. The lock is acquired without a timeout and is held until
     * releaseWakeLock.
     */
    public final void acquireWakeLock() {
        try {
            PowerManager powerService = (PowerManager) getApplicationContext().getSystemService(POWER_SERVICE);
            if (this.wakeLock == null && powerService != null) {
                this.wakeLock = powerService.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "color:Salut_ddd");
            }
            if (this.wakeLock != null && !this.wakeLock.isHeld()) {
                this.wakeLock.acquire();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Releases the lock if it is held and drops the reference. A second call with no lock does
     * nothing.
     */
    public final void releaseWakeLock() {
        try {
            if (this.wakeLock != null) {
                if (this.wakeLock.isHeld()) {
                    this.wakeLock.release();
                }
                this.wakeLock = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With showHold true, the hold row is shown and the swap name is filled in. It reads
     * "Conference Call" when the details mark a conference and the flag is set; otherwise it is
     * the contact name for the handle's number, or the raw number when no contact matches. A null
     * number leaves the name as it was. With showHold false, the row is hidden, the name is
     * cleared and the timer label is refreshed through updateCallState.
     */
    public final void updateHoldDetails(boolean showHold, Call call, boolean conference) throws Exception {
        if (showHold) {
            this.holdDetailsGroup.setVisibility(View.VISIBLE);
        } else {
            this.holdDetailsGroup.setVisibility(View.GONE);
            this.swapContactNameView.setText("");
            updateCallState(call, conference);
        }
        if (showHold && call != null) {
            if (PrefsHelper.isConference(call.getDetails()) && conference) {
                this.swapContactNameView.setText("Conference Call");
            } else {
                String schemeSpecificPart = call.getDetails().getHandle().getSchemeSpecificPart();
                if (schemeSpecificPart == null) {
                    return;
                }
                String contactName = PrefsHelper.getContactName(this, schemeSpecificPart);
                if (contactName == null) {
                    this.swapContactNameView.setText(schemeSpecificPart);
                } else {
                    this.swapContactNameView.setText(contactName);
                }
            }
        }
    }

    /**
     * Posts WorkerDelegateTask to the UI thread, so it can be called from a worker thread as well
     * as from the UI thread.
     */
    public final void dismissCallUi() {
        runOnUiThread(new WorkerDelegateTask(16, this));
    }

    /**
     * Stops the timer, then writes a label for the call's state; only STATE_ACTIVE sets the timer
     * counting again. With the flag set, the screen goes through dismissCallUi. Otherwise the
     * conference button is hidden and, for a call with a number, either dismissCallUi runs or
     * CallAccountTask starts on a new thread.
     */
    public final void updateCallState(Call call, boolean conference) {
        if (call != null) {
            if (this.callTimer != null) {
                this.callTimer.stop();
                int state = call.getState();
                if (state == Call.STATE_DISCONNECTING) {
                    this.callTimer.setText(getResources().getString(R.string.disconnecting));
                } else if (state == Call.STATE_DIALING) {
                    this.callTimer.setText(getResources().getString(R.string.dialing));
                } else if (state == Call.STATE_HOLDING) {
                    this.callTimer.setText(getResources().getString(R.string.hold));
                } else if (state == Call.STATE_CONNECTING) {
                    this.callTimer.setText(getResources().getString(R.string.connecting));
                } else if (state != Call.STATE_RINGING) {
                    // Example: if the call connected 90000 ms ago by the wall clock, the base is
                    // set 90000 ms before the current elapsed-realtime value. The timer then reads
                    // 01:30 and keeps counting, because Chronometer measures against
                    // elapsedRealtime, not the wall clock.
                    if (state == Call.STATE_ACTIVE) {
                        // Start the timer from the moment the call was connected
                        this.callTimer.setBase(call.getDetails() == null ? 0 : SystemClock.elapsedRealtime() - (System.currentTimeMillis() - call.getDetails().getConnectTimeMillis()));
                        this.callTimer.start();

                        callStatusText = callTimer.getText().toString();
                    }
                } else {
                    this.callTimer.setText(getResources().getString(R.string.ringing));
                }
                // Stores the text now shown, which for an active call is the time of the freshly
                // started timer.
                callStatusText = callTimer.getText().toString();
            }
        }
        if (conference) {
            try {
                dismissCallUi();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            this.conferenceInfoButton.setVisibility(View.GONE);
            String schemeSpecificPart = call.getDetails().getHandle().getSchemeSpecificPart();
            if (schemeSpecificPart == null) {
                return;
            }
            if (isConferenceCall) {
                dismissCallUi();
            } else {
                new Thread(new CallAccountTask(this, schemeSpecificPart, call, 8, 0)).start();
            }
        }
    }

    /**
     * Does blocking lookups for the caller's phone account and contact photo, then posts
     * ShowContactTask to the UI thread. The account label and icon fields are set only when an
     * account with a label is found; otherwise they keep their earlier values. A cursor failure
     * closes the cursor and is rethrown wrapped in Exception.
     */
    public final void showCallAccount(Call call, final String number) throws Exception {
        PhoneAccount phoneAccount;
        if (isConferenceCall) {
            dismissCallUi();
            return;
        }
        final String label = PrefsHelper.getContactName(this, number);
        PhoneAccountHandle accountHandle = call.getDetails().getAccountHandle();
        try {
            // The account is looked up only when PrefsHelper lists at least one phone account, and
            // a SecurityException counts as no account.
            List<PhoneAccountHandle> accountHandles = PrefsHelper.getPhoneAccounts(this);
            if (accountHandles == null || accountHandles.isEmpty()) {
                phoneAccount = null;
            } else {
                TelecomManager telecomManager = (TelecomManager) getSystemService(TELECOM_SERVICE);
                phoneAccount = telecomManager != null ? telecomManager.getPhoneAccount(accountHandle) : null;
            }
        } catch (SecurityException e2) {
            e2.printStackTrace();
            phoneAccount = null;
        }
        if (!(phoneAccount == null || phoneAccount.getLabel() == null)) {
            this.accountLabel = phoneAccount.getLabel().toString();
            accountIcon = phoneAccount.getIcon() == null ? null : phoneAccount.getIcon().loadDrawable(this);
        }
        final String uriPicture;
        // Index 2 of this projection is photo_uri. The first matching contact row is used, and no
        // match gives a null picture.
        Cursor query = getContentResolver().query(Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number)), new String[]{"_id", "number", "photo_uri"}, null, null, null);
        try {
            if (query.moveToFirst()) {
                uriPicture = query.getString(2);
            } else {
                uriPicture = null;
            }
            query.close();
        } catch (Throwable th) {
            query.close();
            throw new Exception(th);
        }
        if (this.isConferenceCall) {
            dismissCallUi();
        } else {
            runOnUiThread(new ShowContactTask(this, label, number, uriPicture, 4, 0));
        }
    }

    /**
     * Written only by showCallAccount, from a phone account that has a label; null until such an
     * account is found.
     */
    public String accountLabel = null;
    public Drawable accountIcon = null;

    /**
     * Fills apiInfo on the calling thread, then posts CallerInfoUiTask to the UI thread. A
     * conference with the flag set, or a handle that cannot be read, gets "Conference Call", an
     * empty number and the default photo. A saved contact gives its name along with the number. An
     * unknown number becomes the name, and the number field is left empty.
     */
    public final void updateCallerInfo(Call call, CallService callService, ApiInfo apiInfo, boolean conference) throws Exception {
        if (PrefsHelper.isConference(call.getDetails()) && conference) {
            apiInfo.name = "Conference Call";
            apiInfo.number = "";
            apiInfo.photo = BitmapFactory.decodeResource(getResources(), R.drawable.contact_default);
        } else {
            String number;

            try {
                number = call.getDetails().getHandle().getSchemeSpecificPart();
            } catch (Exception e) {
                e.printStackTrace();

                apiInfo.name = "Conference Call";
                apiInfo.number = "";
                apiInfo.photo = BitmapFactory.decodeResource(getResources(), R.drawable.contact_default);

                number = null;
            }

            if (number != null) {
                String contactName = PrefsHelper.getContactName(this, number);
                if (contactName != null) {
                    apiInfo.name = contactName;
                    apiInfo.number = number;
                } else {
                    apiInfo.name = number;
                    apiInfo.number = "";
                }

                Cursor query = getContentResolver().query(Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number)), new String[]{"_id", "number", "display_name"}, null, null, null);
                // Stays "0" when PhoneLookup returns no row, and the photo step then looks up that
                // id.
                String contactId = "0";
                try {
                    if (query.moveToFirst()) {
                        contactId = query.getString(0);
                        query.close();
                    } else {
                        query.close();
                    }
                } catch (Throwable th) {
                    query.close();
                    throw new Exception(th);
                }
                // Decodes the contact's photo stream and rounds it. Any exception there, including
                // a failed id parse, replaces the photo with the default image.
                if (contactId != null) {
                    try {
                        apiInfo.photo = BitmapFactory.decodeStream(ContactsContract.Contacts.openContactPhotoInputStream(getContentResolver(), ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.parseLong(contactId))));
                        apiInfo.photo = AppInstallChecker.getRoundedBitmap(apiInfo.photo);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        apiInfo.photo = BitmapFactory.decodeResource(getResources(), R.drawable.contact_default);
                    }
                } else {
                    apiInfo.photo = BitmapFactory.decodeResource(getResources(), R.drawable.contact_default);
                }
            }
        }

        runOnUiThread(new CallerInfoUiTask(call, callService, apiInfo, conference));
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Releases the proximity lock and unsubscribes the update_call_list observer registered in
        // onResume.
        releaseWakeLock();
        LiveEventBus.get("update_call_list", Call.class).removeObserver(callListObserver);
    }

    @Override
    public final void onPause() {
        // Releasing on pause stops proximity blanking while the screen is in the background. A
        // later update that finds the earpiece route acquires the lock again.
        releaseWakeLock();
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The observers are added on the first resume only and stay until destroy. observeForever
        // is not tied to the activity lifecycle, so onDestroy removes it, unlike the other three
        // observers, which stop with this activity.
        if (callListObserver == null) {
            callListObserver = new CallEventObserver(this, 0);
            LiveEventBus.get("update_call_list", Call.class).observeForever(callListObserver);

            LiveEventBus.get("update_call_state", CallStateEvent.class).observe(ParentCallActivity.this, new CallEventObserver(this, 3));

            LiveEventBus.get("update_call_to_conference", Call.class)
                    .observe(ParentCallActivity.this, new CallEventObserver(this, 1));

            LiveEventBus.get("CallAudioState", CallAudioState.class).observe(ParentCallActivity.this, new CallEventObserver(this, 2));
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }
}
