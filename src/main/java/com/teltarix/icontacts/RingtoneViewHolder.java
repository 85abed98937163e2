/*
 * Looks up a ringtone row's name and its play and pause icons once; RingtoneAdapter sets the two
 * icons so that at most one shows at a time.
 */
package com.teltarix.icontacts;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** A row of the ringtone list (item_ringtone_list): its name and its play and pause buttons. */
public final class RingtoneViewHolder extends RecyclerView.ViewHolder {
    public final TextView name;
    public final ImageView playButton;
    public final ImageView pauseButton;

    public RingtoneViewHolder(View itemView) {
        super(itemView);
        name = itemView.findViewById(R.id.tv_ringtone_name);
        playButton = itemView.findViewById(R.id.iv_play);
        pauseButton = itemView.findViewById(R.id.iv_pause);
    }
}
