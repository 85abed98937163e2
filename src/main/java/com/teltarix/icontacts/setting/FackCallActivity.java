/*
 * Shows a simulated incoming phone call: onCreate inflates the layout, checks that every expected
 * child view exists, and groups the views into an incoming panel and an in-call panel. It then
 * picks the answer style and ringtone from stored preferences, starts ringing and attaches click
 * listeners that carry numeric action codes. The ringtone player and timer are created in onCreate
 * and are used afterwards by onCallAnswered, onPause and onDestroy, so onCreate must run before
 * any of them. onKeypadToggle opens or closes a message panel whose list is reloaded from the
 * contact database each time it opens.
 */
package com.teltarix.icontacts.setting;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltarix.icontacts.ActivityFackCallBinding;
import androidx.appcompat.app.AppCompatActivity;
import com.teltarix.icontacts.QuickReplyAdapter;
import com.teltarix.icontacts.ContactDbHelper;
import com.teltarix.icontacts.QuickResponse;
import com.teltarix.icontacts.IncomingViewsBinding;
import com.teltarix.icontacts.SlideToAnswerListener;
import com.teltarix.icontacts.OutgoingClickListener;
import com.teltarix.icontacts.OutgoingViewsBinding;
import com.teltarix.icontacts.PrefsHelper;
import com.teltarix.icontacts.R;
import com.teltarix.icontacts.Splash_Activity;
import com.teltarix.icontacts.TickTask;
import com.teltarix.icontacts.FakeCallPanelClickListener;
import com.teltarix.icontacts.ViewBindingUtils;
import com.google.android.material.textview.MaterialTextView;
import com.ncorti.slidetoact.SlideToActView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Timer;

public class FackCallActivity extends AppCompatActivity {

    public static final int DEFAULT_MODE = 0;
    /**
     * Created in onCreate but not scheduled until onCallAnswered, which runs a TickTask on it once
     * per second.
     */
    public Timer timer;
    /**
     * Set by playRingtone during onCreate; stopped on pause and when the call is answered, and
     * released on destroy.
     */
    public MediaPlayer ringtonePlayer;
    /**
     * Opened in onCreate with the argument 1; onKeypadToggle reads its rows each time the message
     * panel opens.
     */
    public ContactDbHelper db;
    /**
     * Rebuilt on every opening of the message panel, so it always wraps the latest contacts list.
     */
    public QuickReplyAdapter contactsAdapter;
    public boolean isKeypadVisible;
    public boolean isMuted;
    public boolean isOnHold;
    public boolean isConferenceActive;
    public boolean isIncomingCall;
    public boolean isSpeakerOn;
    /**
     * Built in onCreate from the looked-up views; every later method reaches its views through its
     * incoming and outgoing parts.
     */
    public ActivityFackCallBinding binding;
    public int ringCount = 0;
    public int elapsedSeconds = 0;
    public int retryCount = 0;
    /**
     * Records whether onKeypadToggle last opened the message panel; it starts false, so the first
     * call opens it.
     */
    public boolean keypadVisible = false;
    public boolean isDialing = false;

    /**
     * Alternates between opening and closing the message panel. Opening shows layoutMessage, hides
     * layoutRemind, reloads contacts from db, rebuilds selectedContacts and attaches a fresh
     * adapter to the list. Closing only hides layoutMessage.
     */
    public void onKeypadToggle(View view) {
        if (!keypadVisible) {
            ((IncomingViewsBinding)binding.incoming).layoutMessage.setVisibility(View.VISIBLE);
            ((IncomingViewsBinding)binding.incoming).layoutRemind.setVisibility(View.GONE);
            // Opening the message panel always clears the dialing flag.
            isDialing = false;
            keypadVisible = true;
            // contacts starts as an empty list, so this reload runs unless the field has been set
            // to null.
            if (contacts != null) {
                // This empties the old list object before contacts points at the fresh database
                // result, and selectedContacts before it is filled again from that result.
                contacts.clear();
                selectedContacts.clear();
                contacts = this.db.getAllContacts();
                // Copies only rows whose text is non-null into selectedContacts; for example,
                // three rows with one null text leave two QuickResponse entries there.
                for (int i = 0; i < contacts.size(); i++) {
                    if (contacts.get(i).text != null) {
                        QuickResponse contact = new QuickResponse((contacts.get(i)).id, (contacts.get(i)).text);
                        selectedContacts.add(contact);
                    }
                }
            }
            ((IncomingViewsBinding)binding.incoming).rvContactList.setVisibility((this.contacts.size() != 0) ? View.VISIBLE : View.GONE);

            // The adapter is given contacts, not the filtered selectedContacts, so rows with null
            // text are still passed in; the list was hidden just above when contacts is empty.
            contactsAdapter = new QuickReplyAdapter(this, this, contacts, 2);
            ((IncomingViewsBinding)binding.incoming).rvContactList.setLayoutManager(new LinearLayoutManager(this));
            ((IncomingViewsBinding)binding.incoming).rvContactList.setAdapter(contactsAdapter);
        } else {
            ((IncomingViewsBinding)binding.incoming).layoutMessage.setVisibility(View.GONE);
            // layoutRemind, hidden when the panel opened, is not made visible again here.
            keypadVisible = false;
        }

    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // resolveAttribute follows references (third argument true), so bg.data holds the final
        // colour value that is then used for the status bar.
        TypedValue bg = new TypedValue();
        getTheme().resolveAttribute(R.attr.bg, bg, true);
        getWindow().setStatusBarColor(bg.data);

        // Inflated with no parent and not attached; the root is cast to ConstraintLayout further
        // down and set as the content view.
        View root = getLayoutInflater().inflate(R.layout.activity_fack_call, null, false);
        ImageView btnConferenceInfo = (ImageView) requireView(root, R.id.btnConferenceInfo);
        Chronometer chronometer = (Chronometer) requireView(root, R.id.chronometer);
        Group groupHoldDetails = (Group) requireView(root, R.id.groupHoldDetails);
        ImageView imagePhoneAccount = (ImageView) requireView(root, R.id.image_phone_account);

        View incomingView = requireView(root, R.id.incoming);
        ConstraintLayout button1 = (ConstraintLayout) requireView(incomingView, R.id.button_1);
        // Lookups whose result is thrown away still work as presence checks: if any of these ids
        // is missing from the layout, requireView throws and onCreate fails.
        requireView(incomingView, R.id.guidelineCenterVertical);
        requireView(incomingView, R.id.guidelineFunction);
        requireView(incomingView, R.id.imgAns1);
        requireView(incomingView, R.id.imgHangUp1);
        LinearLayout layAns1 = (LinearLayout) requireView(incomingView, R.id.layAns1);
        LinearLayout layHangUp1 = (LinearLayout) requireView(incomingView, R.id.layHangUp1);
        // The included incoming view is itself the panel root, so the layout must make it a
        // ConstraintLayout or this cast throws ClassCastException.
        ConstraintLayout incomingRoot = (ConstraintLayout) incomingView;
        ConstraintLayout layoutMessage = (ConstraintLayout) requireView(incomingView, R.id.layout_message);
        ConstraintLayout layoutRemind = (ConstraintLayout) requireView(incomingView, R.id.layoutremind);
        LinearLayout loutMessage = (LinearLayout) requireView(incomingView, R.id.loutMessage);
        LinearLayout loutRemindMe = (LinearLayout) requireView(incomingView, R.id.loutRemindMe);
        RecyclerView rvContactList = (RecyclerView) requireView(incomingView, R.id.rv_clist);
        SlideToActView slideToAnswer = (SlideToActView) requireView(incomingView, R.id.slide_to_answer);
        requireView(incomingView, R.id.title);
        requireView(incomingView, R.id.tv_Accept);
        requireView(incomingView, R.id.tv_Decline);
        TextView tvHour = (TextView) requireView(incomingView, R.id.tv_hour);
        TextView tvLeave = (TextView) requireView(incomingView, R.id.tv_leave);
        requireView(incomingView, R.id.tv_tittle);
        MaterialTextView txtDecline = (MaterialTextView) requireView(incomingView, R.id.txt_decline);
        View v = requireView(incomingView, R.id.v);
        View vv = requireView(incomingView, R.id.vv);
        View vv2 = requireView(incomingView, R.id.vv_2);
        // Bundles the incoming-call views so that later code reaches them through binding.incoming
        // instead of looking them up again.
        IncomingViewsBinding incoming = new IncomingViewsBinding(button1, layAns1, layHangUp1,
                incomingRoot, layoutMessage, layoutRemind, loutMessage,
                loutRemindMe, rvContactList, slideToAnswer, tvHour, tvLeave,
                txtDecline, v, vv, vv2);

        View outgoingView = requireView(root, R.id.outgoing);
        LinearLayout dialerView1 = (LinearLayout) requireView(outgoingView, R.id.dialerView1);
        requireView(outgoingView, R.id.full_screen_view);
        requireView(outgoingView, R.id.guidelineFunction);
        ImageView icAdd = (ImageView) requireView(outgoingView, R.id.ic_add);
        ImageView icContact = (ImageView) requireView(outgoingView, R.id.ic_contact);
        ImageView icHold = (ImageView) requireView(outgoingView, R.id.ic_hold);
        ImageView icKeypad = (ImageView) requireView(outgoingView, R.id.ic_keypad);
        ImageView icMute = (ImageView) requireView(outgoingView, R.id.ic_mute);
        ImageView icSpeaker = (ImageView) requireView(outgoingView, R.id.ic_speaker);
        // As with the incoming panel, the outgoing include's root must be a RelativeLayout for
        // this cast to succeed.
        RelativeLayout outgoingRoot = (RelativeLayout) outgoingView;
        requireView(outgoingView, R.id.linearLayout);
        requireView(outgoingView, R.id.loutAddCall);
        requireView(outgoingView, R.id.loutContact);
        LinearLayout loutDecline = (LinearLayout) requireView(outgoingView, R.id.loutDecline);
        requireView(outgoingView, R.id.loutHash);
        requireView(outgoingView, R.id.loutHold);
        requireView(outgoingView, R.id.loutKeypad);
        requireView(outgoingView, R.id.loutMerge);
        requireView(outgoingView, R.id.loutMute);
        requireView(outgoingView, R.id.loutNum0);
        requireView(outgoingView, R.id.loutNum1);
        requireView(outgoingView, R.id.loutNum2);
        requireView(outgoingView, R.id.loutNum3);
        requireView(outgoingView, R.id.loutNum4);
        requireView(outgoingView, R.id.loutNum5);
        requireView(outgoingView, R.id.loutNum6);
        requireView(outgoingView, R.id.loutNum7);
        requireView(outgoingView, R.id.loutNum8);
        requireView(outgoingView, R.id.loutNum9);
        requireView(outgoingView, R.id.loutSpeaker);
        requireView(outgoingView, R.id.loutStar);
        requireView(outgoingView, R.id.loutSwap);
        requireView(outgoingView, R.id.loutVideoCall);
        requireView(outgoingView, R.id.top_l);
        LinearLayout topLy = (LinearLayout) requireView(outgoingView, R.id.top_ly);
        TextView txtHideKeypad = (TextView) requireView(outgoingView, R.id.txtHideKeypad);
        TextView txtKeypadDial = (TextView) requireView(outgoingView, R.id.txtKeypadDial);
        requireView(outgoingView, R.id.txtNum0);
        requireView(outgoingView, R.id.txtNum3);
        requireView(outgoingView, R.id.txtNum4);
        requireView(outgoingView, R.id.txtNum5);
        requireView(outgoingView, R.id.txtNum6);
        requireView(outgoingView, R.id.txtNum7);
        requireView(outgoingView, R.id.txtNum8);
        requireView(outgoingView, R.id.txtNum9);
        // Bundles the in-call controls that the OutgoingClickListener and
        // FakeCallPanelClickListener instances are later attached to.
        OutgoingViewsBinding outgoing = new OutgoingViewsBinding(dialerView1, icAdd, icContact,
                icHold, icKeypad, icMute, icSpeaker, outgoingRoot,
                loutDecline, topLy, txtHideKeypad, txtKeypadDial);

        MaterialTextView swapContactName = (MaterialTextView) requireView(root, R.id.swapContactName);
        ImageView themeBG = (ImageView) requireView(root, R.id.themeBG);
        LinearLayout topLl = (LinearLayout) requireView(root, R.id.top_ll);
        TextView tvContactName = (TextView) requireView(root, R.id.tv_contactName);
        TextView tvContactNumber = (TextView) requireView(root, R.id.tv_contactNumber);
        MaterialTextView txtHold = (MaterialTextView) requireView(root, R.id.txtHold);
        CircleImageView userImg = (CircleImageView) requireView(root, R.id.user_img);

        ConstraintLayout rootLayout = (ConstraintLayout) root;
        // The full binding is assembled only after both panel bindings exist, because it takes
        // them as constructor arguments.
        binding = new ActivityFackCallBinding(rootLayout, btnConferenceInfo, chronometer, groupHoldDetails,
                imagePhoneAccount, incoming, outgoing, swapContactName, themeBG, topLl,
                tvContactName, tvContactNumber, txtHold, userImg);
        setContentView(rootLayout);
        // Created after setContentView, before any listener attached below can trigger
        // onKeypadToggle.
        this.db = new ContactDbHelper(this, 1);

        // The two tests reduce to "changebutton is not 1". Only the value 1 shows the answer and
        // hang-up buttons; 0, 2 or any other value shows the slider and the decline text.
        if (PrefsHelper.getInt("changebutton") == 0 || PrefsHelper.getInt("changebutton") != 1) {
            ((IncomingViewsBinding)binding.incoming).button1.setVisibility(View.GONE);
            ((IncomingViewsBinding)binding.incoming).slideToAnswer.setVisibility(View.VISIBLE);
            ((IncomingViewsBinding)binding.incoming).txtDecline.setVisibility(View.VISIBLE);
        } else {
            ((IncomingViewsBinding)binding.incoming).button1.setVisibility(View.VISIBLE);
            ((IncomingViewsBinding)binding.incoming).slideToAnswer.setVisibility(View.GONE);
            ((IncomingViewsBinding)binding.incoming).txtDecline.setVisibility(View.GONE);
        }
        ((IncomingViewsBinding)binding.incoming).layAns1.setOnClickListener(new OutgoingClickListener(this, 0));
        ((IncomingViewsBinding)binding.incoming).layHangUp1.setOnClickListener(new OutgoingClickListener(this,1));
        ((Chronometer) binding.chronometer).setVisibility(View.GONE);
        ((IncomingViewsBinding)binding.incoming).rootLayout.setVisibility(View.VISIBLE);
        ((OutgoingViewsBinding)binding.outgoing).rootLayout.setVisibility(View.GONE);
        // AlarmReceiver is switched off without stopping the app's process.
        getPackageManager().setComponentEnabledSetting(new ComponentName(this, AlarmReceiver.class), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);




        // Maps the "rrd" preference to a raw resource. 0 gives r10, 1 to 10 give r11 to r20 (for
        // example 7 gives r17), and 11 or 13 give r21. Any other value, such as 12, 14 or a
        // negative number, falls back to r10.
        int ringtoneResourceId;
        if (PrefsHelper.getInt("rrd") != 0) {
            if (PrefsHelper.getInt("rrd") == 1) {
                ringtoneResourceId = R.raw.r11;
            } else if (PrefsHelper.getInt("rrd") == 2) {
                ringtoneResourceId = R.raw.r12;
            } else if (PrefsHelper.getInt("rrd") == 3) {
                ringtoneResourceId = R.raw.r13;
            } else if (PrefsHelper.getInt("rrd") == 4) {
                ringtoneResourceId = R.raw.r14;
            } else if (PrefsHelper.getInt("rrd") == 5) {
                ringtoneResourceId = R.raw.r15;
            } else if (PrefsHelper.getInt("rrd") == 6) {
                ringtoneResourceId = R.raw.r16;
            } else if (PrefsHelper.getInt("rrd") == 7) {
                ringtoneResourceId = R.raw.r17;
            } else if (PrefsHelper.getInt("rrd") == 8) {
                ringtoneResourceId = R.raw.r18;
            } else if (PrefsHelper.getInt("rrd") == 9) {
                ringtoneResourceId = R.raw.r19;
            } else if (PrefsHelper.getInt("rrd") == 10) {
                ringtoneResourceId = R.raw.r20;
            } else if (PrefsHelper.getInt("rrd") != 11 && PrefsHelper.getInt("rrd") != 13) {
                ringtoneResourceId = R.raw.r10;
            } else {
                ringtoneResourceId = R.raw.r21;
            }
        } else {
            ringtoneResourceId = R.raw.r10;
        }
        // Ringing starts as soon as the activity is created. This call also sets ringtonePlayer,
        // which onPause and onDestroy use without checking for null.
        playRingtone(ringtoneResourceId);
        // The timer has no task yet; ticking starts only when onCallAnswered schedules one.
        this.timer = new Timer();
        ((OutgoingViewsBinding)binding.outgoing).loutDecline.setOnClickListener(new FakeCallPanelClickListener(this, 1));
        ((IncomingViewsBinding)binding.incoming).txtDecline.setOnClickListener(new FakeCallPanelClickListener(this, 2));
        ((TextView) binding.tvContactName).setText(PrefsHelper.getString("infoName").trim().length() != 0 ? "" + PrefsHelper.getString("infoName") : "Boss");
        ((TextView) binding.tvContactNumber).setText(PrefsHelper.getString("infoNumber").trim().length() != 0 ? "" + PrefsHelper.getString("infoNumber") : "099999999");

        ((IncomingViewsBinding)binding.incoming).slideToAnswer.setOnSlideCompleteListener(new SlideToAnswerListener(19, this));

        ((IncomingViewsBinding)binding.incoming).loutMessage.setOnClickListener(new FakeCallPanelClickListener(this,0));

        ((OutgoingViewsBinding)binding.outgoing).icMute.setOnClickListener(new OutgoingClickListener(this, 2));
        ((OutgoingViewsBinding)binding.outgoing).icKeypad.setOnClickListener(new OutgoingClickListener(this, 3));
        ((OutgoingViewsBinding)binding.outgoing).txtHideKeypad.setOnClickListener(new OutgoingClickListener(this, 4));
        ((OutgoingViewsBinding)binding.outgoing).icSpeaker.setOnClickListener(new OutgoingClickListener(this, 5));
        ((OutgoingViewsBinding)binding.outgoing).icAdd.setOnClickListener(new OutgoingClickListener(this, 6));
        ((OutgoingViewsBinding)binding.outgoing).icContact.setOnClickListener(new OutgoingClickListener(this, 7));
        ((OutgoingViewsBinding)binding.outgoing).icHold.setOnClickListener(new OutgoingClickListener(this, 8));
        ((IncomingViewsBinding)binding.incoming).loutRemindMe.setOnClickListener(new FakeCallPanelClickListener(this, 3));
        ((IncomingViewsBinding)binding.incoming).tvHour.setOnClickListener(new FakeCallPanelClickListener(this, 4));
        ((IncomingViewsBinding)binding.incoming).tvLeave.setOnClickListener(new FakeCallPanelClickListener(this, 5));

    }

    // Looks up a child view that the layout must contain; a missing one is reported by its resource name.
    private static View requireView(View parent, int id) {
        // Returns null when no descendant has the id, which the next line turns into an exception.
        View child = ViewBindingUtils.findChildViewById(parent, id);
        if (child == null) {
            // The message carries the full resource name from getResourceName, so a layout that
            // lacks the view fails with the id named.
            throw new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(id)));
        }
        return child;
    }



    /**
     * Answers the fake call (slide complete or the answer button): the incoming panel goes, the
     * in-call panel and the ticking timer show, the ringtone stops and the scheduled time is cleared.
     */
    public void onCallAnswered() {
        // Hides the incoming panel and shows the in-call panel together with the chronometer that
        // was hidden in onCreate.
        binding.incoming.rootLayout.setVisibility(View.GONE);
        binding.outgoing.rootLayout.setVisibility(View.VISIBLE);
        binding.chronometer.setVisibility(View.VISIBLE);
        // Delay 0 and period 1000 ms: the first TickTask run happens at once, and later runs
        // follow every second at a fixed rate.
        timer.scheduleAtFixedRate(new TickTask(this), 0L, 1000L);
        ringtonePlayer.stop();
        // Storing an empty string under "FcallTime" clears the value saved under that key.
        PrefsHelper.putString("FcallTime", "");
    }

    /**
     * MediaPlayer.create returns a player that is already prepared, so start can follow directly.
     * The new player replaces the field, and only that player is later stopped and released.
     */
    public final void playRingtone(int resourceId) {
        ringtonePlayer = MediaPlayer.create(this, resourceId);
        ringtonePlayer.start();
    }

    @Override
    public final void onPause() {
        super.onPause();
        ringtonePlayer.stop();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ringtonePlayer.release();
    }

    /**
     * Declared final, so onKeypadToggle clears and refills this same list instead of replacing it.
     * It holds QuickResponse copies of the rows that have text.
     */
    public final ArrayList<Object> selectedContacts = new ArrayList();
    /**
     * Starts empty and non-null, and is replaced by the database result each time the message
     * panel opens.
     */
    public ArrayList<QuickResponse> contacts = new ArrayList<>();

    @Override
    public final void onResume() {
        super.onResume();
        if (PrefsHelper.isPermissionMissing(this)) {
            startActivity(new Intent(this, Splash_Activity.class));
        }
    }

    /**
     * Draws an in-call toggle button in one of two states: on uses a filled white circle with a
     * black icon tint, and off uses a white outline with a white icon tint.
     */
    public static void setButtonState(ImageView imageView, boolean on) {
        imageView.setBackgroundResource(on ? R.drawable.white_fill_circle : R.drawable.white_outline_circle);
        imageView.setColorFilter(on ? Color.BLACK : Color.WHITE);
    }
}
