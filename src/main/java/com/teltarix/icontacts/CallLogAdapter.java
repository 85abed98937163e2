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
    public final Activity activity;
    public final Object items;
    /**
     * Static, so every adapter instance shares one listener.
     */
    public static LogListener logListener;
    /**
     * A DragHelper for viewTypes 0 and 1. For viewType 3 it is read as a String[] of delay labels.
     */
    public final Object helper;
    /**
     * Cast to NumberTimeActivity when viewType is 3. The single-argument constructor leaves it
     * null.
     */
    public Object host;
    public final int viewType;

    public CallLogAdapter(AppCompatActivity host, Activity activity, Object items, Object helper, int viewType) {
        this.viewType = viewType;
        this.host = host;
        this.activity = activity;
        this.items = items;
        this.helper = helper;
    }

    /**
     * Favourites list: fixes viewType 0 and creates its own DragHelper.
     */
    public CallLogAdapter(FavoritesFragment host, FragmentActivity activity, ArrayList items) {
        this.viewType = 0;
        this.host = host;
        this.helper = new DragHelper();
        this.activity = activity;
        this.items = items;
    }

    /**
     * Recent-calls list: viewType 1, starting with an empty list and no host.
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
        String selection = id != null ? "_ID=?" : "_ID=null";
        String[] args = id != null ? new String[]{id} : null;
        Context context = this.activity;
        context.getContentResolver().delete(CallLog.Calls.CONTENT_URI, selection, args);
        // The toast is shown whatever row count delete returns.
        Toast.makeText(context, "Delete Successfully", Toast.LENGTH_SHORT).show();
        // The follow-up work runs on a new single-thread executor, off the calling thread; its
        // thread ends once the work is done.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new CallDispatchTask(context, context, 20));
        executor.shutdown();
    }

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
                // viewType 3 counts the items array. helper is indexed by the same position for
                // delay labels, so it must be at least as long.
                return ((String[]) obj).length;

            default:
                return ((List) obj).size();
        }
    }


    @Override
    public final void onBindViewHolder(ViewHolderBase viewHolderBase, final int position) {

        switch (this.viewType) {
            case 0: {

                ContactListHolder contactListHolder = (ContactListHolder) viewHolderBase;
                List list = (List) items;
                String value;
                // A null list or an out-of-range position returns without binding, so the recycled
                // view keeps what it showed before.
                if (list != null && position >= 0 && position < list.size()) {
                    value = String.valueOf(((List) items).get(position));
                    // Edit mode shows the edit arrow, hides the call button and locks dragging.
                    // Otherwise the row is attached to the shared DragHelper under the item's
                    // string value.
                    if (PrefsHelper.getBoolean("editclick")) {
                        contactListHolder.editArrow.setVisibility(View.VISIBLE);
                        contactListHolder.call.setVisibility(View.GONE);
                        contactListHolder.bgLayout.setLockDrag(true);
                    } else {
                        contactListHolder.editArrow.setVisibility(View.GONE);
                        contactListHolder.call.setVisibility(View.VISIBLE);
                        ((DragHelper) helper).hasDragLock = true;
                        ((DragHelper) helper).attach(contactListHolder.bgLayout, value);
                    }

                    final DeviceContact contact = ((DeviceContact) (((List) items).get(position)));

                    TextView firstLetterView = contactListHolder.txtFirstLetter;
                    // The text below is read through the holder's owner at the holder's current
                    // position, not at the bound position, so both must refer to the same list.
                    final CallLogAdapter callLogAdapter = contactListHolder.adapter;
                    contactListHolder.rlayout.setOnClickListener(new ContactClickListener(contactListHolder, contact, 0));
                    try {
                        // A name starting with a digit shows "#". A null or empty name throws
                        // inside the try and also falls back to "#".
                        if (Character.isDigit(((DeviceContact) ((List) callLogAdapter.items).get(contactListHolder.getPosition())).name.charAt(0))) {
                            firstLetterView.setText("#");
                        } else {
                            firstLetterView.setText("" + ((DeviceContact) ((List) callLogAdapter.items).get(contactListHolder.getPosition())).name.charAt(0));
                        }
                    } catch (Exception unused) {
                        firstLetterView.setText("#");
                    }


                    // Concatenating with "" turns a null name into the text "null".
                    String title = "" + ((DeviceContact) ((List) callLogAdapter.items).get(contactListHolder.getPosition())).name;
                    contactListHolder.tTitle.setText(title);

                    String number = "" + ((DeviceContact) ((List) callLogAdapter.items).get(contactListHolder.getPosition())).number;

                    contactListHolder.tNumber.setText(number);


                    contactListHolder.call.setOnClickListener(new ContactClickListener(contactListHolder, contact, 1));

                    ImageView editArrow = contactListHolder.editArrow;
                    if (PrefsHelper.getBoolean("editclick")) {
                        editArrow.setVisibility(View.VISIBLE);
                    } else {
                        editArrow.setVisibility(View.GONE);
                    }
                    editArrow.setOnClickListener(new ContactClickListener(contactListHolder, contact, 2));

                    contactListHolder.delete.setOnClickListener(new ClickDispatcher(5, contactListHolder));
                }
                return;
            }


            case 1: {

                RecentCallHolder holder = (RecentCallHolder) viewHolderBase;
                List entries = (List) items;
                if (entries != null && position >= 0 && position < entries.size()) {
                    String value = String.valueOf(((List) items).get(position));

                    if (PrefsHelper.getBoolean("editclick")) {
                        holder.mainCont.setLockDrag(true);
                    } else {
                        holder.mainCont.setFocusable(true);
                        holder.swipeDelete.setVisibility(View.VISIBLE);
                        ((DragHelper) helper).hasDragLock = true;
                        ((DragHelper) helper).attach(holder.mainCont, value);
                        holder.mainCont.setClickable(true);
                        holder.swipeDelete.setOnClickListener(new RowActionClickListener(this, position, 0));
                    }

                    TypedValue typedValue = new TypedValue();
                    CallLogAdapter callLogAdapter = holder.adapter;
                    // the resolved attribute is not read afterwards
                    callLogAdapter.activity.getTheme().resolveAttribute(R.attr.black, typedValue, true);

                    // callType must be a numeric string, otherwise parseInt throws and binding
                    // fails. 1, 2 and 6 are the CallLog.Calls incoming, outgoing and blocked
                    // types. Any other value (missed, voicemail, rejected) shows as a missed call,
                    // as the details screen labels it.
                    int callType = Integer.parseInt(((CallLogEntry) ((List) callLogAdapter.items).get(holder.getPosition())).type);
                    if (callType == CallLog.Calls.INCOMING_TYPE) {
                        holder.callTypeIcon.setImageResource(R.drawable.ic_incoming);
                        holder.duration.setText(AppInstallChecker.formatDuration(((CallLogEntry) ((List) callLogAdapter.items).get(holder.getPosition())).duration));
                        holder.title.setTextColor(ContextCompat.getColor(callLogAdapter.activity, R.color.black11));
                        holder.callTypeIcon.setColorFilter(Color.parseColor("#24BE34"));

                    } else if (callType == CallLog.Calls.OUTGOING_TYPE) {
                        holder.callTypeIcon.setImageResource(R.drawable.ic_outgoing);
                        holder.title.setTextColor(ContextCompat.getColor(callLogAdapter.activity, R.color.black11));
                        holder.callTypeIcon.setColorFilter(callLogAdapter.activity.getResources().getColor(R.color.theme_color));

                    } else if (callType != CallLog.Calls.BLOCKED_TYPE) {
                        holder.callTypeIcon.setImageResource(R.drawable.ic_missed);
                        holder.title.setTextColor(Color.parseColor("#E02D3E"));
                        holder.callTypeIcon.setColorFilter(Color.parseColor("#E02D3E"));

                    } else if (callType == CallLog.Calls.BLOCKED_TYPE) {
                        holder.callTypeIcon.setImageResource(R.drawable.ic_block);
                        holder.title.setTextColor(ContextCompat.getColor(callLogAdapter.activity, R.color.black11));
                        holder.callTypeIcon.setColorFilter(Color.parseColor("#E02D3E"));

                    }

                    String name = ((CallLogEntry) ((List) callLogAdapter.items).get(holder.getPosition())).name;
                    // A null or empty name falls back to the number.
                    holder.title.setText(TextUtils.isEmpty(name)
                            ? ((CallLogEntry) ((List) callLogAdapter.items).get(holder.getPosition())).number
                            : ((CallLogEntry) ((List) callLogAdapter.items).get(holder.getPosition())).name);


                    holder.duration.setText(AppInstallChecker.formatDuration(((CallLogEntry) ((List) callLogAdapter.items).get(holder.getPosition())).duration));
                    String number = ((CallLogEntry) ((List) callLogAdapter.items).get(holder.getPosition())).number;
                    TextView dateInfo = holder.dateInfo;
                    dateInfo.setText(number);
                    Date date = new Date(((CallLogEntry) ((List) callLogAdapter.items).get(holder.getPosition())).date);
                    Date now = new Date();
                    // Days are compared as formatted dd-MMM-yyyy strings. Today shows the time,
                    // one day back shows "Yesterday", and two days back shows the weekday name.
                    // Anything else, including future dates, shows the full date.
                    String today = "" + new SimpleDateFormat("dd-MMM-yyyy").format(now);
                    String callDay = "" + new SimpleDateFormat("dd-MMM-yyyy").format(date);
                    Calendar calendar = Calendar.getInstance();
                    // Adding -1 rolls over month and year boundaries.
                    calendar.add(Calendar.DATE, -1);
                    calendar.getTime();
                    String yesterday = "" + new SimpleDateFormat("dd-MMM-yyyy").format(calendar.getTime());
                    Calendar calendar2 = Calendar.getInstance();
                    calendar2.add(Calendar.DATE, -2);
                    calendar2.getTime();
                    String twoDaysAgo = "" + new SimpleDateFormat("dd-MMM-yyyy").format(calendar2.getTime());
                    String dateText;
                    if (callDay.equalsIgnoreCase(today)) {
                        dateText = new SimpleDateFormat("hh:mm a").format(date);
                    } else if (callDay.equalsIgnoreCase(yesterday)) {
                        dateText = "Yesterday";
                    } else {
                        DateFormat dateFormat = callDay.equalsIgnoreCase(twoDaysAgo) ? new SimpleDateFormat("EEEE") : new SimpleDateFormat("dd-MMM-yyyy");
                        dateText = dateFormat.format(date);
                    }

                    dateInfo.setText(dateText);
                    ImageView callIcon = holder.callIcon;
                    callIcon.setOnClickListener(new CallLogClickListener(holder, 0));
                    holder.itemView.setOnClickListener(new CallLogClickListener(holder, 1));
                    ImageView deleteArrow = holder.deleteArrow;
                    // Edit mode swaps the call-type and call icons for the delete arrow.
                    if (PrefsHelper.getBoolean("editclick")) {
                        deleteArrow.setVisibility(View.VISIBLE);
                        holder.callTypeIcon.setVisibility(View.GONE);
                        callIcon.setVisibility(View.GONE);
                    } else {
                        deleteArrow.setVisibility(View.GONE);
                        holder.callTypeIcon.setVisibility(View.VISIBLE);
                        callIcon.setVisibility(View.VISIBLE);
                    }
                    deleteArrow.setOnClickListener(new CallLogClickListener(holder, 2));
                    holder.moreIcon.setOnClickListener(new CallLogClickListener(holder, 3));
                }
                return;
            }


            case 2: {

                BlockListHolder blockListHolder = (BlockListHolder) viewHolderBase;
                List blocked = (List) items;
                // Unlike viewTypes 0 and 1 there is no bounds check here, so a position past the
                // list throws.
                blockListHolder.txtNumber.setText("" + ((BlockListModel) blocked.get(position)).tNumber);
                String label = "" + ((BlockListModel) blocked.get(position)).label;
                blockListHolder.txtLabel.setText(label);
                blockListHolder.btnDelete.setOnClickListener(new RowActionClickListener(this, position, 1));

                return;
            }
            case 3: {
                LanguageHolder languageHolder = (LanguageHolder) viewHolderBase;

                // The host's Type extra selects the label source: "number" reads items and "delay"
                // reads helper. A missing extra throws NullPointerException, and any other value
                // leaves the label unchanged.
                if (((NumberTimeActivity) this.host).getIntent().getStringExtra("Type").equals("number")) {
                    languageHolder.txtLabel.setText("" + ((String[]) items)[position]);
                } else if (((NumberTimeActivity) this.host).getIntent().getStringExtra("Type").equals("delay")) {
                    languageHolder.txtLabel.setText("" + ((String[]) helper)[position]);
                }
                languageHolder.itemView.setOnClickListener(new RowActionClickListener(this, position, 4));
                return;
            }

            default: {
                QuickResponseListHolder quickResponseListHolder = (QuickResponseListHolder) viewHolderBase;
                quickResponseListHolder.txtNumber.setText("" + ((QuickResponse) ((List) items).get(position)).text);
                quickResponseListHolder.btnDelete.setOnClickListener(new RowActionClickListener(this, position, 5));
                quickResponseListHolder.trigger.setOnTouchListener(new QuickResponseDragListener(this, quickResponseListHolder));

                return;
            }
        }
    }

    @Override
    public final ViewHolderBase onCreateViewHolder(RecyclerView parent) {
        int viewType = this.viewType;
        Activity activity = this.activity;

        switch (viewType) {
            case 0:

                // attachToRoot is false because RecyclerView attaches item views itself.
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
