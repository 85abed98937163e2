/*
 * Binds rows for five RecyclerView lists in one adapter: onCreateViewHolder inflates the layout
 * and holder for viewType, getItemCount sizes items, and onBindViewHolder fills the holder and
 * attaches click listeners that carry the holder, a contact or the row index. For favourites and
 * recent calls, each bind reads the "editclick" preference to choose between two modes. In edit
 * mode, drag is locked and the edit or delete arrows show. In normal mode, the shared DragHelper
 * in helper is attached to the row. deleteCallLogById removes one call-log row through the content
 * resolver, then queues a CallDispatchTask on a background executor.
 */
package com.teltarix.icontacts;

import androidx.appcompat.app.AppCompatActivity;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.provider.CallLog;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.teltarix.icontacts.setting.NumberTimeActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One adapter serves five lists, chosen by viewType. 0 is favourites of DeviceContact, 1 is recent
 * calls of CallLogEntry, 2 is the block list of BlockListModel, 3 is a String[] of options, and
 * any other value is a QuickResponse list. items and helper are typed Object and cast per viewType,
 * so wrong types only fail with ClassCastException when counting or binding.
 */
public final class CallLogAdapter extends RecyclerAdapterBase {
    /**
     * Context for inflating rows, reading colours and the theme, deleting through its content
     * resolver and showing the toast.
     */
    public final Activity activity;
    /**
     * A List for every viewType except 3, where it is a String[] of labels shown when the host's
     * Type extra is "number".
     */
    public final Object items;
    public static LogListener logListener;
    /**
     * A DragHelper for viewTypes 0 and 1, whose binds cast it; for viewType 3, a String[] of
     * labels shown when Type is "delay".
     */
    public final Object helper;
    /**
     * Only read for viewType 3, where it must be a NumberTimeActivity; the recent-calls
     * constructor leaves it null.
     */
    public Object host;
    /**
     * Fixed at construction; selects the layout, the item count rule and the bind branch.
     */
    public final int viewType;

    /**
     * The caller picks viewType, so items and helper must match the types that viewType's branches
     * cast to.
     */
    public CallLogAdapter(AppCompatActivity host, Activity activity, Object items, Object helper, int i) {
        this.viewType = i;
        this.host = host;
        this.activity = activity;
        this.items = items;
        this.helper = helper;
    }

    /**
     * Favourites list: viewType 0 with a fresh DragHelper; items is the caller's list itself,
     * stored without copying.
     */
    public CallLogAdapter(FavoritesFragment host, FragmentActivity activity, ArrayList items) {
        this.viewType = 0;
        this.host = host;
        this.helper = new DragHelper();
        this.activity = activity;
        this.items = items;
    }

    /**
     * Recent calls list: viewType 1, starting from an empty ArrayList, so getItemCount is 0 until
     * items is filled.
     */
    public CallLogAdapter(FragmentActivity activity) {
        this.viewType = 1;
        this.helper = new DragHelper();
        this.activity = activity;
        this.items = new ArrayList<>();
    }

    /**
     * The argument is matched against the _ID column. A null argument
     * gives the selection _ID=null, which is never true in SQL, so no row is deleted.
     */
    public final void deleteCallLogById(String id) {
        Log.e("vvvv------", "DeleteCallLogByNumber-------number ::: " + id);
        // the id is bound as a selection argument instead of being concatenated into the query
        String str = id != null ? "_ID=?" : "_ID=null";
        String[] args = id != null ? new String[]{id} : null;
        Context context = this.activity;
        context.getContentResolver().delete(CallLog.Calls.CONTENT_URI, str, args);
        // The delete count is not checked, so the toast shows even when no row matched.
        Toast.makeText(context, "Delete Successfully", Toast.LENGTH_SHORT).show();
        CallLogAdapter adapter = CallLogFragment.adapter;
        // The follow-up work runs on a new single-thread executor, off the calling thread; its
        // thread ends once the work is done.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // The task gets the activity for both of its context arguments, plus the value 20.
        executor.execute(new CallDispatchTask(context, context, 20));
        executor.shutdown();
    }

    /**
     * Cases 0, 1, 2 and the default all return the list size; only viewType 3 counts array
     * elements. A null items throws NullPointerException.
     */
    @Override
    public final int getItemCount() {
        int i = this.viewType;
        Object obj = this.items;
        switch (i) {
            case 0:
                return ((List) obj).size();
            case 1:
                return ((List) obj).size();
            case 2:
                return ((List) obj).size();
            case 3:
                return ((String[]) obj).length;

            default:
                return ((List) obj).size();
        }
    }


    /**
     * Branches on viewType, not on the position, and casts the holder to the class
     * onCreateViewHolder made for that type. Listeners for swipe-delete, block, option and
     * quick-response rows capture the bind index i, while favourites and recent-call fields are
     * read at holder.getPosition().
     */
    @Override
    public final void onBindViewHolder(ViewHolderBase viewHolderBase, final int i) {

        switch (this.viewType) {
            case 0: {

                ContactListHolder contactListHolder = (ContactListHolder) viewHolderBase;
                List list = (List) items;
                String value;
                // A null list or an index outside it skips the whole bind, leaving the holder's
                // previous content and listeners.
                if (list != null && i >= 0 && i < list.size()) {
                    // The row item as text, used as the key when attaching the row to DragHelper.
                    value = String.valueOf(((List) items).get(i));
                    // Edit mode: show the edit arrow, hide the call button and lock swiping on the
                    // row layout.
                    if (PrefsHelper.getBoolean("editclick")) {
                        contactListHolder.editArrow.setVisibility(View.VISIBLE);
                        contactListHolder.call.setVisibility(View.GONE);
                        contactListHolder.bgLayout.setLockDrag(true);
                    } else {
                        contactListHolder.editArrow.setVisibility(View.GONE);
                        contactListHolder.call.setVisibility(View.VISIBLE);
                        ((DragHelper) helper).hasDragLock = true;
                        DragHelper slidelayout = (DragHelper) helper;
                        slidelayout.attach(contactListHolder.bgLayout, value);
                    }

                    final DeviceContact contact = ((DeviceContact) (((List) items).get(i)));

                    TextView textView22 = contactListHolder.txtFirstLetter;
                    final CallLogAdapter callLogAdapter = contactListHolder.adapter;
                    // Listener kinds 0, 1 and 2 go to the whole row, the call icon and the edit
                    // arrow.
                    ContactClickListener contactClickListener = new ContactClickListener(contactListHolder, contact, 0);
                    contactListHolder.rlayout.setOnClickListener(contactClickListener);
                    try {
                        // A name starting with a digit shows "#", otherwise its first character;
                        // for example "2nd Office" gives "#" and "Team" gives "T".
                        if (Character.isDigit(((DeviceContact) ((List) callLogAdapter.items).get(contactListHolder.getPosition())).name.charAt(0))) {
                            textView22.setText("#");
                        } else {
                            textView22.setText("" + ((DeviceContact) ((List) callLogAdapter.items).get(contactListHolder.getPosition())).name.charAt(0));
                        }
                    } catch (Exception unused) {
                        textView22.setText("#");
                    }


                    // String concatenation turns a null name into the text "null".
                    String str6 = "" + ((DeviceContact) ((List) callLogAdapter.items).get(contactListHolder.getPosition())).name;
                    TextView textView222 = contactListHolder.tTitle;
                    textView222.setText(str6);

                    String str7 = "" + ((DeviceContact) ((List) callLogAdapter.items).get(contactListHolder.getPosition())).number;

                    TextView textView223 = contactListHolder.tNumber;
                    textView223.setText(str7);


                    ContactClickListener contactClickListener2 = new ContactClickListener(contactListHolder, contact, 1);
                    ImageView imageView = contactListHolder.call;
                    imageView.setOnClickListener(contactClickListener2);

                    ImageView imageView22 = contactListHolder.editArrow;
                    if (PrefsHelper.getBoolean("editclick")) {
                        imageView22.setVisibility(View.VISIBLE);
                    } else {
                        imageView22.setVisibility(View.GONE);
                    }
                    imageView22.setOnClickListener(new ContactClickListener(contactListHolder, contact, 2));

                    // The delete icon gets ClickDispatcher kind 5 with only the holder.
                    ClickDispatcher clickDispatcher = new ClickDispatcher(5, contactListHolder);
                    ImageView imageView3 = contactListHolder.delete;
                    imageView3.setOnClickListener(clickDispatcher);
                }
                return;
            }


            case 1: {

                RecentCallHolder holder = (RecentCallHolder) viewHolderBase;
                List list2 = (List) items;
                // Same guard as favourites: a null list or an out-of-range index leaves the row
                // unbound.
                if (list2 != null && i >= 0 && i < list2.size()) {
                    String value2 = String.valueOf(((List) items).get(i));

                    // In edit mode only swiping is locked; the swipe-delete view keeps whatever
                    // visibility it last had.
                    if (PrefsHelper.getBoolean("editclick")) {
                        holder.mainCont.setLockDrag(true);
                    } else {
                        holder.mainCont.setFocusable(true);
                        holder.swipeDelete.setVisibility(View.VISIBLE);
                        ((DragHelper) helper).hasDragLock = true;
                        DragHelper slidelayout1 = (DragHelper) helper;
                        slidelayout1.attach(holder.mainCont, value2);
                        holder.mainCont.setClickable(true);
                        // The swipe-delete action captures bind index i, not the holder's later
                        // position.
                        holder.swipeDelete.setOnClickListener(new RowActionClickListener(this, i, 0));
                    }

                    TypedValue value1 = new TypedValue();
                    CallLogAdapter callLogAdapter = holder.adapter;
                    // the resolved attribute is not read afterwards
                    callLogAdapter.activity.getTheme().resolveAttribute(R.attr.black, value1, true);

                    // callType must be a numeric string, otherwise parseInt throws and binding
                    // fails. 1, 2 and 6 are the CallLog.Calls incoming, outgoing and blocked
                    // types. Any other value (missed, voicemail, rejected) shows as a missed call,
                    // as the details screen labels it.
                    int i1 = Integer.parseInt(((CallLogEntry) ((List) callLogAdapter.items).get(holder.getPosition())).type);
                    if (i1 == 1) {
                        holder.callTypeIcon.setImageResource(R.drawable.ic_incoming);
                        holder.duration.setText(AppInstallChecker.formatDuration(((CallLogEntry) ((List) callLogAdapter.items).get(holder.getPosition())).duration));
                        holder.title.setTextColor(ContextCompat.getColor(callLogAdapter.activity, R.color.black11));
                        holder.callTypeIcon.setColorFilter(Color.parseColor("#24BE34"));

                    } else if (i1 == 2) {
                        holder.callTypeIcon.setImageResource(R.drawable.ic_outgoing);
                        holder.title.setTextColor(ContextCompat.getColor(callLogAdapter.activity, R.color.black11));
                        int color3 = callLogAdapter.activity.getResources().getColor(R.color.theme_color);
                        holder.callTypeIcon.setColorFilter(color3);

                    } else if (i1 != 6) {
                        // Any type other than 1, 2 and 6 lands here; both the title and the icon
                        // turn red.
                        holder.callTypeIcon.setImageResource(R.drawable.ic_missed);
                        holder.title.setTextColor(Color.parseColor("#E02D3E"));
                        holder.callTypeIcon.setColorFilter(Color.parseColor("#E02D3E"));

                    } else if (i1 == 6) {
                        // Blocked calls keep the normal title colour and only tint the icon red.
                        holder.callTypeIcon.setImageResource(R.drawable.ic_block);
                        holder.title.setTextColor(ContextCompat.getColor(callLogAdapter.activity, R.color.black11));
                        holder.callTypeIcon.setColorFilter(Color.parseColor("#E02D3E"));

                    }

                    String str = ((CallLogEntry) ((List) callLogAdapter.items).get(holder.getPosition())).name;
                    // The title falls back to the number when the name is null or empty.
                    holder.title.setText(TextUtils.isEmpty(str)
                            ? ((CallLogEntry) ((List) callLogAdapter.items).get(holder.getPosition())).number
                            : ((CallLogEntry) ((List) callLogAdapter.items).get(holder.getPosition())).name);


                    TextView textView16 = holder.duration;
                    textView16.setText(AppInstallChecker.formatDuration(((CallLogEntry) ((List) callLogAdapter.items).get(holder.getPosition())).duration));
                    String charSequence1 = ((CallLogEntry) ((List) callLogAdapter.items).get(holder.getPosition())).number;
                    TextView textView17 = holder.dateInfo;
                    textView17.setText(charSequence1);
                    // date is the call time in epoch milliseconds.
                    Date date = new Date(((CallLogEntry) ((List) callLogAdapter.items).get(holder.getPosition())).date);
                    Date date2 = new Date();
                    // Today, yesterday and two days ago are compared as "dd-MMM-yyyy" strings in
                    // the default locale and time zone, so only the calendar day matters, not the
                    // hour.
                    String str2 = "" + new SimpleDateFormat("dd-MMM-yyyy").format(date2);
                    String str3 = "" + new SimpleDateFormat("dd-MMM-yyyy").format(date);
                    Calendar calendar = Calendar.getInstance();
                    // Field 5 is Calendar.DATE, so this steps back one calendar day.
                    calendar.add(5, -1);
                    calendar.getTime();
                    String str4 = "" + new SimpleDateFormat("dd-MMM-yyyy").format(calendar.getTime());
                    Calendar calendar2 = Calendar.getInstance();
                    calendar2.add(5, -2);
                    calendar2.getTime();
                    String str5 = "" + new SimpleDateFormat("dd-MMM-yyyy").format(calendar2.getTime());
                    String dateText;
                    // Example: a call from today at 9:05 in the evening shows "09:05 PM" in an
                    // English locale. One from yesterday shows "Yesterday", and one from two days
                    // back shows the weekday name. Anything else, including a future day, shows
                    // the full day-month-year date.
                    if (str3.equalsIgnoreCase(str2)) {
                        dateText = new SimpleDateFormat("hh:mm a").format(date);
                    } else if (str3.equalsIgnoreCase(str4)) {
                        dateText = "Yesterday";
                    } else {
                        DateFormat dateFormat = str3.equalsIgnoreCase(str5) ? new SimpleDateFormat("EEEE") : new SimpleDateFormat("dd-MMM-yyyy");
                        dateText = dateFormat.format(date);
                    }

                    textView17.setText(dateText);
                    // Listener kinds 0 to 3 go to the call icon, the whole row, the delete arrow
                    // and the more icon.
                    CallLogClickListener callLogClickListener = new CallLogClickListener(holder, 0);
                    ImageView imageView2 = holder.callIcon;
                    imageView2.setOnClickListener(callLogClickListener);
                    CallLogClickListener callLogClickListener2 = new CallLogClickListener(holder, 1);
                    holder.itemView.setOnClickListener(callLogClickListener2);
                    ImageView deleteArrow = holder.deleteArrow;
                    // Edit mode swaps the call-type and call icons for the delete arrow.
                    if (PrefsHelper.getBoolean("editclick")) {
                        deleteArrow.setVisibility(View.VISIBLE);
                        holder.callTypeIcon.setVisibility(View.GONE);
                        imageView2.setVisibility(View.GONE);
                    } else {
                        deleteArrow.setVisibility(View.GONE);
                        holder.callTypeIcon.setVisibility(View.VISIBLE);
                        imageView2.setVisibility(View.VISIBLE);
                    }
                    deleteArrow.setOnClickListener(new CallLogClickListener(holder, 2));
                    CallLogClickListener callLogClickListener3 = new CallLogClickListener(holder, 3);
                    holder.moreIcon.setOnClickListener(callLogClickListener3);
                }
                return;
            }


            case 2: {

                BlockListHolder blockListHolder = (BlockListHolder) viewHolderBase;
                TextView textView19 = blockListHolder.txtNumber;
                List list3 = (List) items;
                // This branch has no bounds check, so i must index the list or get throws.
                textView19.setText("" + ((BlockListModel) list3.get(i)).tNumber);
                String label = "" + ((BlockListModel) list3.get(i)).label;
                blockListHolder.txtLabel.setText(label);
                // Delete uses kind 1 with the bind index i.
                RowActionClickListener buttonRunnable = new RowActionClickListener(this, i, 1);
                blockListHolder.btnDelete.setOnClickListener(buttonRunnable);

                return;
            }
            case 3: {
                LanguageHolder languageHolder = (LanguageHolder) viewHolderBase;

                // host must be a NumberTimeActivity with a "Type" extra. A missing extra throws
                // NullPointerException, and a value other than "number" or "delay" leaves the
                // label unchanged.
                if (((NumberTimeActivity) this.host).getIntent().getStringExtra("Type").equals("number")) {
                    languageHolder.txtLabel.setText("" + ((String[]) items)[i]);
                } else if (((NumberTimeActivity) this.host).getIntent().getStringExtra("Type").equals("delay")) {
                    languageHolder.txtLabel.setText("" + ((String[]) helper)[i]);
                }
                // Tapping an option row uses kind 4 with index i.
                languageHolder.itemView.setOnClickListener(new RowActionClickListener(this, i, 4));
                return;
            }

            default: {
                QuickResponseListHolder quickResponseListHolder = (QuickResponseListHolder) viewHolderBase;
                // Quick responses show their text; delete uses kind 5, and touching trigger hands
                // the holder to QuickResponseDragListener.
                quickResponseListHolder.txtNumber.setText("" + ((QuickResponse) ((List) items).get(i)).text);
                RowActionClickListener txtTitle = new RowActionClickListener(this, i, 5);
                quickResponseListHolder.btnDelete.setOnClickListener(txtTitle);
                quickResponseListHolder.trigger.setOnTouchListener(new QuickResponseDragListener(this, quickResponseListHolder));

                return;
            }
        }
    }

    /**
     * Inflates against parent without attaching, since RecyclerView adds the view itself; only
     * favourite and recent-call holders receive this adapter.
     */
    @Override
    public final ViewHolderBase onCreateViewHolder(RecyclerView parent) {
        int viewType = this.viewType;
        Activity activity = this.activity;

        switch (viewType) {
            case 0:

                return new ContactListHolder(this, LayoutInflater.from(activity).inflate(R.layout.fav_list, parent, false));

            case 1:

                return new RecentCallHolder(this, LayoutInflater.from(activity).inflate(R.layout.recent_list_row, parent, false));
            case 2:

                return new BlockListHolder(LayoutInflater.from(activity).inflate(R.layout.item_call_block_list, parent, false));

            case 3:

                return new LanguageHolder(LayoutInflater.from(activity).inflate(R.layout.item_language_list, parent, false));


            default:

                return new QuickResponseListHolder(LayoutInflater.from(activity).inflate(R.layout.item_quick_response_list, parent, false));
        }
    }


}
