/*
 * Holds the listener that posted it and the text to say. run speaks through the static
 * Call_announcerActivity.speak using owner.activity, so that activity must still be set when the
 * delayed repeat fires.
 */
package com.teltarix.icontacts;

import com.teltarix.icontacts.setting.Call_announcerActivity;

/**
 * One delayed repeat of the announcer preview: speaks the text once more on the owner's screen.
 * The int only tells the posted repeats apart.
 */
public final class SpeakTask implements Runnable {
    public final AnnouncerClickListener owner;
    public final String text;
    public final int id;

    public SpeakTask(AnnouncerClickListener owner, String text, int id) {
        this.owner = owner;
        this.text = text;
        this.id = id;
    }

    @Override
    public void run() {
        Call_announcerActivity.speak(owner.activity, text);
    }
}
