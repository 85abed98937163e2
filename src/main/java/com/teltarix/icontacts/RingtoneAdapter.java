/*
 * Binds the ringtone rows from the activity's state: selectedIndex colours the chosen name, and
 * the static playingIndex together with the activity's mediaPlayer decides which row shows pause.
 * Each tap goes to a new SimOptionClickListener, and updateItems redraws every row after those
 * values change.
 */
package com.teltarix.icontacts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltarix.icontacts.setting.ChangeRingtoneActivity;

/**
 * Rows of the ringtone screen: row 0 opens the system ringtone picker, the others play or pause the
 * bundled sound mediaResIds[row] (SimOptionClickListener). The selected row is marked, and the row
 * that is playing shows its pause button.
 */
public final class RingtoneAdapter extends RecyclerView.Adapter<RingtoneViewHolder> {
    public final ChangeRingtoneActivity activity;
    public final Context context;
    /**
     * Its length is the row count, so index 0 is a slot for the system-picker row rather than a
     * played sound.
     */
    public final int[] mediaResIds;

    public RingtoneAdapter(ChangeRingtoneActivity activity, Context context, int[] mediaResIds) {
        this.activity = activity;
        this.context = context;
        this.mediaResIds = mediaResIds;
    }

    /** Redraws the rows after a tap (selection and play/pause state). */
    public void updateItems() {
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RingtoneViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RingtoneViewHolder(LayoutInflater.from(context).inflate(R.layout.item_ringtone_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RingtoneViewHolder holder, int position) {
        // Rows after 0 are named by number; for example, row 3 reads "Ringtone 3".
        holder.name.setText(position == 0 ? context.getString(R.string.setting_system_ringtone) : "Ringtone " + position);
        holder.name.setTextColor(context.getResources().getColor(position == activity.selectedIndex ? R.color.theme_color : R.color.settings_text));
        // A row counts as playing only when it is the stored index and the player is running, so a
        // sound that has finished shows play again at the next redraw.
        boolean playing = position != 0 && position == ChangeRingtoneActivity.playingIndex
                && activity.mediaPlayer != null && activity.mediaPlayer.isPlaying();
        // Row 0 never shows play or pause; it only opens the picker.
        holder.playButton.setVisibility(position == 0 || playing ? View.GONE : View.VISIBLE);
        holder.pauseButton.setVisibility(playing ? View.VISIBLE : View.GONE);
        // A new listener on each bind captures this row's position and holder.
        holder.itemView.setOnClickListener(new SimOptionClickListener(this, position, holder));
    }

    @Override
    public int getItemCount() {
        return mediaResIds.length;
    }
}
