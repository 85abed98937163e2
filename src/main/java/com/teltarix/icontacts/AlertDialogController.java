/*
 * Holds the state of one alert dialog: its context, window and owning dialog, layout ids and flags
 * read once from the theme in the constructor, and the text, icon and click message for each of
 * three buttons. setButton fills the button slots, and the message it stores comes from the shared
 * handler with the button id and listener attached. resolveCustomView chooses the container for
 * custom content and inflates a ViewStub when one is passed. updateScrollArrows shows or hides
 * scroll indicators from a view's scroll position. Most fields are public and mutable, so callers
 * set them before the dialog's views are built.
 */
package com.teltarix.icontacts;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertController$RecycleListView;
import androidx.core.widget.NestedScrollView;

public final class AlertDialogController {
    public final Context context;

    public final ManagedDialog dialogDelegate;

    public final Window window;

    public final int dialogLayout;

    public final int multiChoiceLayout;

    public final int singleChoiceLayout;

    public final int listLayout;

    public final boolean showTitle;

    public final int minWidth;

    public final AlertHandler handler;

    public final ClickDispatcher buttonClickHandler;

    public Button positiveButton;

    public CharSequence positiveButtonText;

    public Message positiveButtonMessage;

    public Button negativeButton;

    public CharSequence negativeButtonText;

    public Message negativeButtonMessage;

    public Button neutralButton;

    public CharSequence neutralButtonText;

    public Message neutralButtonMessage;

    public NestedScrollView scrollView;

    public CharSequence title;

    public CharSequence message;

    public View customView;

    public ListAdapter listAdapter;

    /**
     * Set to -1 by the constructor, which is below any valid list index.
     */
    public int checkedItemPosition;

    public int panelFlags;

    public Drawable iconDrawable;

    public Drawable positiveButtonIcon;

    public Drawable negativeButtonIcon;

    public Drawable neutralButtonIcon;

    public AlertController$RecycleListView listView;

    public TextView titleView;

    public TextView messageView;

    public ImageView iconView;

    /**
     * With no panel, the custom view itself becomes the container, inflated first if it is a
     * ViewStub. With a panel, the custom view is first removed from any ViewGroup parent so that
     * it is free to be attached elsewhere, and the panel is returned, inflated if it is a stub.
     * The result is null only when both arguments are null. A non-ViewGroup result throws
     * ClassCastException.
     */
    public static final ViewGroup resolveCustomView(View customPanel, View customView) {
        if (customPanel == null)
            return (ViewGroup)((customView instanceof ViewStub) ? ((ViewStub)customView).inflate() : customView);
        if (customView != null) {
            ViewParent parent = customView.getParent();
            if (parent instanceof ViewGroup)
                ((ViewGroup)parent).removeView(customView);
        }
        return (ViewGroup)((customPanel instanceof ViewStub) ? ((ViewStub)customPanel).inflate() : customPanel);
    }

    /**
     * Each arrow becomes VISIBLE (0) only while the view can still scroll in that arrow's
     * direction (-1 up, 1 down), and becomes INVISIBLE (4) otherwise, so it keeps its layout
     * space. A null arrow is skipped.
     */
    public static final void updateScrollArrows(View scrollView, View topArrow, View bottomArrow) {
        boolean canScrollUp = scrollView.canScrollVertically(-1);
        boolean showTopArrow = (topArrow != null && canScrollUp == true);
        int topVisibility = showTopArrow ? 0 : 4;
        if (topArrow != null)
            topArrow.setVisibility(topVisibility);
        boolean canScrollDown = scrollView.canScrollVertically(1);
        boolean showBottomArrow = (bottomArrow != null && canScrollDown == true);
        int bottomVisibility = showBottomArrow ? 0 : 4;
        if (bottomArrow != null)
            bottomArrow.setVisibility(bottomVisibility);
    }

    /**
     * Ids -3, -2 and -1 select the neutral, negative and positive slots, and any other id throws
     * IllegalArgumentException. A null listener stores a null message. Setting the text also
     * clears that slot's icon. Example: setButton(-1, "OK", l) stores "OK" and a message with what
     * -1 and obj l in the positive fields.
     */
    public final void setButton(int whichButton, CharSequence text, DialogInterface.OnClickListener listener) {
        Message msg;
        if (listener != null) {
            int obj = whichButton;
            Object obj1 = listener;
            msg = handler.obtainMessage(obj, obj1);
        } else {
            msg = null;
        }
        switch (whichButton) {
            case -3:
                neutralButtonText = text;
                neutralButtonMessage = msg;
                neutralButtonIcon = null;
                return;
            case -2:
                negativeButtonText = text;
                negativeButtonMessage = msg;
                negativeButtonIcon = null;
                return;
            case -1:
                positiveButtonText = text;
                positiveButtonMessage = msg;
                positiveButtonIcon = null;
                return;
        }
        throw new IllegalArgumentException("Button does not exist");
    }

    /**
     * The TypedArray comes from the AlertDialog styleable, resolved through
     * R.attr.alertDialogStyle. Layout ids default to 0, showTitle defaults to true and minWidth is
     * read as a pixel size.
     */
    public AlertDialogController(Context context, ManagedDialog dialogDelegate, Window window) {
        this.dialogDelegate = dialogDelegate;
        this.window = window;
        this.panelFlags = 0;
        this.checkedItemPosition = -1;
        this.buttonClickHandler = new ClickDispatcher(0, this);
        this.context = context;
        this.handler = new AlertHandler(dialogDelegate);
        TypedArray a = context.obtainStyledAttributes(null, AlertDialogStyleable.AlertDialog, R.attr.alertDialogStyle, 0);
        int att = 0;
        this.dialogLayout = a.getResourceId(att, 0);
        att = 2;
        a.getResourceId(att, 0);
        att = 4;
        this.listLayout = a.getResourceId(att, 0);
        att = 5;
        a.getResourceId(att, 0);
        att = 7;
        this.multiChoiceLayout = a.getResourceId(att, 0);
        att = 3;
        this.singleChoiceLayout = a.getResourceId(att, 0);
        att = 6;
        this.showTitle = a.getBoolean(att, true);
        att = 1;
        this.minWidth = a.getDimensionPixelSize(att, 0);
        // The TypedArray goes back to the system here and must not be read after this call.
        a.recycle();
        dialogDelegate.getDelegate().requestFeature(1);
    }
}
