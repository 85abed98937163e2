/*
 * Feeds a RecyclerView call list in one of two modes, a post-call list or a call history, fixed
 * for the adapter's life by the constructor, with source and items swapping roles between them.
 * getItemCount, onCreateViewHolder and onBindViewHolder each switch on viewType, so every holder
 * is created and bound in the same mode. Each row reads a CallLogEntry, turning its numeric type
 * into an icon or label and its timestamp into a relative day text.
 */
package com.teltarix.icontacts;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.provider.CallLog;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.teltarix.icontacts.myservece.activitys.PostCallActivity;

import com.teltarix.icontacts.recent.FullDetailsActivity;
import com.teltarix.icontacts.recent.RecentCallDetailActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public final class RecentCallsAdapter extends RecyclerAdapterBase {
    // 0: post-call list (source = activity, items = calls), 1: call history (source = calls, items = activity)
    public final int viewType;
    public final Object source;
    public final Object items;

    public RecentCallsAdapter(PostCallActivity activity) {
        super();
        this.viewType = 0;
        this.source = activity;
        // Starts empty, so mode 0 shows no rows until entries are added to this list.
        this.items = new ArrayList();
    }

    public RecentCallsAdapter(ArrayList sourceList, FullDetailsActivity activity) {
        super();
        this.viewType = 1;
        this.source = sourceList;
        this.items = activity;
    }

    @Override
    public final int getItemCount() {
        // Mode 0 counts the items list and mode 1 the source list; each cast matches what the
        // constructor stored for that mode.
        switch (viewType) {
            case 0:
                return ((List) items).size();
            default:
                return ((ArrayList) source).size();
        }
    }

    @Override
    public final void onBindViewHolder(ViewHolderBase holder, int position) {
        switch (viewType) {
            case 0: {
                PostCallRowHolder holder1 = (PostCallRowHolder) holder;
                List list = (List) items;
                // A null list or a position outside it binds nothing and leaves the row as it was.
                if (list != null && position >= 0 && position < list.size()) {
                    String.valueOf(list.get(position));
                    TypedValue typedValue = new TypedValue();
                    // The holder keeps the adapter passed at creation, which onCreateViewHolder
                    // sets to this adapter, so activity and calls are this adapter's source and
                    // items.
                    RecentCallsAdapter adapter = holder1.adapter;
                    Activity activity = (Activity) adapter.source;
                    activity.getTheme().resolveAttribute(R.attr.black, typedValue, true);
                    List calls = (List) adapter.items;
                    // type is a numeric string, so a non-numeric value throws
                    // NumberFormatException. Codes 1, 2 and 6 set their own icon and colors, and
                    // any other code (missed, voicemail, rejected) those of a missed call.
                    int callType = Integer.parseInt(((CallLogEntry) calls.get(holder1.getPosition())).type);
                    if (callType == 1) {
                        holder1.typeIcon.setImageResource(R.drawable.ic_incoming);
                        holder1.durationText.setText(AppInstallChecker.formatDuration(((CallLogEntry) calls.get(holder1.getPosition())).duration));
                        holder1.nameText.setTextColor(ContextCompat.getColor(activity, R.color.black11));
                        holder1.typeIcon.setColorFilter(Color.parseColor("#24BE34"));
                    } else if (callType == 2) {
                        holder1.typeIcon.setImageResource(R.drawable.ic_outgoing);
                        holder1.nameText.setTextColor(ContextCompat.getColor(activity, R.color.black11));
                        holder1.typeIcon.setColorFilter(activity.getResources().getColor(R.color.theme_color));
                    } else if (callType != 6) {
                        holder1.typeIcon.setImageResource(R.drawable.ic_missed);
                        holder1.nameText.setTextColor(Color.parseColor("#E02D3E"));
                        holder1.typeIcon.setColorFilter(Color.parseColor("#E02D3E"));
                    } else if (callType == 6) {
                        holder1.typeIcon.setImageResource(R.drawable.ic_block);
                        holder1.nameText.setTextColor(ContextCompat.getColor(activity, R.color.black11));
                        holder1.typeIcon.setColorFilter(Color.parseColor("#E02D3E"));
                    }
                    // Shows the contact name, falling back to the raw number when the name is null
                    // or empty.
                    holder1.nameText.setText(!TextUtils.isEmpty(((CallLogEntry) calls.get(holder1.getPosition())).name) ? ((CallLogEntry) calls.get(holder1.getPosition())).name : ((CallLogEntry) calls.get(holder1.getPosition())).number);
                    holder1.durationText.setText(AppInstallChecker.formatDuration(((CallLogEntry) calls.get(holder1.getPosition())).duration));
                    holder1.detailText.setText(((CallLogEntry) calls.get(holder1.getPosition())).number);
                    // Each day is formatted as dd-MMM-yyyy in the default time zone and locale,
                    // and the call's day is matched to today, yesterday or the day before by
                    // comparing those strings, which ignores the time of day.
                    Date callDate = new Date(((CallLogEntry) calls.get(holder1.getPosition())).date);
                    Date today = new Date();
                    String todayStr = new SimpleDateFormat("dd-MMM-yyyy").format(today);
                    String callDateStr = new SimpleDateFormat("dd-MMM-yyyy").format(callDate);
                    Calendar yesterday = Calendar.getInstance();
                    // Calendar.DATE steps back one calendar day across month and year ends.
                    yesterday.add(Calendar.DATE, -1);
                    yesterday.getTime();
                    String yesterdayStr = new SimpleDateFormat("dd-MMM-yyyy").format(yesterday.getTime());
                    Calendar beforeYesterday = Calendar.getInstance();
                    beforeYesterday.add(Calendar.DATE, -2);
                    beforeYesterday.getTime();
                    String beforeYesterdayStr = new SimpleDateFormat("dd-MMM-yyyy").format(beforeYesterday.getTime());
                    // Example: a call earlier today shows its clock time such as 09:05 PM, one
                    // from the previous calendar day shows Yesterday, one two calendar days back
                    // shows its weekday name, and anything older, or dated after today, shows the
                    // full dd-MMM-yyyy date.
                    if (callDateStr.equalsIgnoreCase(todayStr + "")) {
                        String timeStr = new SimpleDateFormat("hh:mm a").format(callDate);
                        holder1.detailText.setText(timeStr);
                    } else if (callDateStr.equalsIgnoreCase(yesterdayStr + "")) {
                        holder1.detailText.setText("Yesterday");
                    } else if (callDateStr.equalsIgnoreCase(beforeYesterdayStr + "")) {
                        String dayStr = new SimpleDateFormat("EEEE").format(callDate);
                        holder1.detailText.setText(dayStr);
                    } else {
                        String dateStr = new SimpleDateFormat("dd-MMM-yyyy").format(callDate);
                        holder1.detailText.setText(dateStr);
                    }
                    // A fresh listener on each bind replaces the one from the row's previous item;
                    // the second argument is 0 for the whole row and 1 for the details button.
                    CallRowClickListener rowListener = new CallRowClickListener(holder1, 0);
                    holder1.itemView.setOnClickListener(rowListener);

                    // Both branches set both icons, so a recycled row never keeps visibility from
                    // an earlier bind; with the editclick preference on, the edit icon takes the
                    // call-type icon's place.
                    if (PrefsHelper.getBoolean("editclick")) {
                        holder1.editIcon.setVisibility(View.VISIBLE);
                        holder1.typeIcon.setVisibility(View.GONE);
                    } else {
                        holder1.editIcon.setVisibility(View.GONE);
                        holder1.typeIcon.setVisibility(View.VISIBLE);
                    }
                    CallRowClickListener iconListener = new CallRowClickListener(holder1, 1);
                    holder1.detailsButton.setOnClickListener(iconListener);
                }
                return;
            }
            default: {
                // Binds the entry at position in source, using the same day-string matching as
                // mode 0.
                HistoryViewHolder holder2 = (HistoryViewHolder) holder;
                Date today = new Date();
                String todayStr = new SimpleDateFormat("dd-MMM-yyyy").format(today);
                Calendar yesterday = Calendar.getInstance();
                yesterday.add(Calendar.DATE, -1);
                yesterday.getTime();
                String yesterdayStr = new SimpleDateFormat("dd-MMM-yyyy").format(yesterday.getTime());
                Calendar beforeYesterday = Calendar.getInstance();
                beforeYesterday.add(Calendar.DATE, -2);
                beforeYesterday.getTime();
                String beforeYesterdayStr = new SimpleDateFormat("dd-MMM-yyyy").format(beforeYesterday.getTime());
                ArrayList recentCalls = (ArrayList) source;
                Date callDate = new Date(((CallLogEntry) recentCalls.get(position)).date);
                String callTypeLabel = new SimpleDateFormat("dd-MMM-yyyy").format(callDate);
                // Codes 1, 2, 3 and 6 get their own labels; any other numeric code also reads as a
                // missed call, and a non-numeric type throws NumberFormatException.
                int callType = Integer.parseInt(((CallLogEntry) recentCalls.get(position)).type);
                String callTypeText = callType == 1 ? "Incoming Call" : callType == 2 ? "Outgoing Call" :
                        callType == 3 ? "Missed Call" : callType == 6 ? "Blocked" : "Missed Call ";
                holder2.typeLabel.setText(callTypeText);
                // Hidden on every bind before the day branches, so a recycled row that showed a
                // time for an older call does not keep it.
                holder2.timeLabel.setVisibility(View.GONE);
                String dateOrDayStr;
                // Here today and yesterday show the words Today and Yesterday, whereas mode 0
                // shows the clock time for a call made today.
                if (callTypeLabel.equalsIgnoreCase(todayStr + "")) {
                    holder2.dateLabel.setText("Today");
                    // Every branch picks the duration text the same way: a nonzero duration is
                    // passed as its decimal string, so 75 becomes "75", to formatDuration, while
                    // zero shows Didn't connect.
                    dateOrDayStr = ((CallLogEntry) recentCalls.get(position)).duration != 0L ?
                            RecentCallDetailActivity.formatDuration(((CallLogEntry) recentCalls.get(position)).duration + "") : " Didn't connect";
                } else if (callTypeLabel.equalsIgnoreCase(yesterdayStr + "")) {
                    holder2.dateLabel.setText("Yesterday");
                    dateOrDayStr = ((CallLogEntry) recentCalls.get(position)).duration != 0L ?
                            RecentCallDetailActivity.formatDuration(((CallLogEntry) recentCalls.get(position)).duration + "") : " Didn't connect";
                } else if (callTypeLabel.equalsIgnoreCase(beforeYesterdayStr + "")) {
                    Date dayDate = new Date(((CallLogEntry) recentCalls.get(position)).date);
                    SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE");
                    holder2.dateLabel.setText(dayFormat.format(dayDate));
                    dateOrDayStr = ((CallLogEntry) recentCalls.get(position)).duration != 0L ?
                            RecentCallDetailActivity.formatDuration(((CallLogEntry) recentCalls.get(position)).duration + "") : " Didn't connect";
                } else {
                    Date dateDate = new Date(((CallLogEntry) recentCalls.get(position)).date);
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
                    SimpleDateFormat timeFormat = new SimpleDateFormat(" hh:mm a");
                    holder2.dateLabel.setText(dateFormat.format(dateDate));
                    // Only the older-date branch shows the time label. The other branches leave
                    // it hidden, as set above.
                    holder2.timeLabel.setVisibility(View.VISIBLE);
                    holder2.timeLabel.setText(timeFormat.format(dateDate));
                    dateOrDayStr = ((CallLogEntry) recentCalls.get(position)).duration != 0L ?
                            RecentCallDetailActivity.formatDuration(((CallLogEntry) recentCalls.get(position)).duration + "") : " Didn't connect";
                }
                holder2.durationLabel.setText(dateOrDayStr);
                return;
            }
        }
    }

    @Override
    public final ViewHolderBase onCreateViewHolder(RecyclerView recyclerView) {
        switch (viewType) {
            case 0:
                // Passing the RecyclerView with attachToRoot false gives the row its layout params
                // while leaving attachment to the RecyclerView; mode 0 inflates from the activity
                // held in source.
                View view1 = LayoutInflater.from((Activity) source).inflate(R.layout.postcall_list_row, recyclerView, false);
                // Passing this lets onBindViewHolder reach the activity and the call list through
                // the holder.
                return new PostCallRowHolder(this, view1);
            default:
                // Mode 1 takes its Context from items, where the constructor stored the
                // FullDetailsActivity.
                View view2 = LayoutInflater.from((Context) items).inflate(R.layout.history_layouts, recyclerView, false);
                return new HistoryViewHolder(view2);
        }
    }
}
