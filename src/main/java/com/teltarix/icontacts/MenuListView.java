/*
 * A drop-down list for menu rows that reports hover changes and handles two horizontal keys.
 * onHoverEvent maps the pointer to a MenuAdapter item, skipping any header rows, and tells
 * hoverListener when the hovered item changes: exit first, then enter. onKeyDown uses the
 * direction-dependent key codes. One key clicks the selected row when it is enabled and has a
 * submenu; the other clears the selection and closes the menu.
 */
package com.teltarix.icontacts;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import androidx.appcompat.view.menu.ListMenuItemView;

public final class MenuListView extends BaseDropDownListView {
    public final int nextKeyCode;
    public final int previousKeyCode;
    public MenuItemHoverListener hoverListener;
    /**
     * Item last reported to hoverListener as entered; null when the pointer is over no item.
     */
    public ActionViewHandle lastHoveredItem;

    public MenuListView(Context context, boolean z) {
        super(context, z);
        // 21 and 22 are the left and right D-pad keys; they swap for right-to-left layouts.
        if (1 == ConfigurationHelper.getLayoutDirection(context.getResources().getConfiguration())) {
            this.previousKeyCode = 21;
            this.nextKeyCode = 22;
            return;
        }
        // Otherwise key 22 is the one that clicks into submenus and key 21 the one that closes the
        // menu.
        this.previousKeyCode = 22;
        this.nextKeyCode = 21;
    }

    public void setHoverListener(MenuItemHoverListener hoverListener) {
        this.hoverListener = hoverListener;
    }

    @Override
    public final boolean onHoverEvent(MotionEvent motionEvent) {
        if (this.hoverListener != null) {
            MenuAdapter menuAdapter;
            ListAdapter adapter = getAdapter();
            int i;
            // When headers wrap the adapter, positions are shifted by the header count; for
            // example, with 1 header, list position 4 is adapter item 3.
            if (adapter instanceof HeaderViewListAdapter) {
                HeaderViewListAdapter headerViewListAdapter = (HeaderViewListAdapter) adapter;
                i = headerViewListAdapter.getHeadersCount();
                menuAdapter = (MenuAdapter) headerViewListAdapter.getWrappedAdapter();
            } else {
                menuAdapter = (MenuAdapter) adapter;
                i = 0;
            }
            ActionViewHandle actionViewHandle = null;
            // 10 is MotionEvent.ACTION_HOVER_EXIT.
            if (motionEvent.getAction() != 10) {
                int pointToPosition = pointToPosition((int) motionEvent.getX(), (int) motionEvent.getY());
                if (pointToPosition != -1) {
                    int i2 = pointToPosition - i;
                    // Positions outside the adapter's rows, such as header rows, leave the hovered
                    // item null.
                    if (i2 >= 0 && i2 < menuAdapter.getCount()) {
                        actionViewHandle = menuAdapter.getItem(i2);
                    }
                }
            }
            ActionViewHandle actionViewHandle2 = this.lastHoveredItem;
            // Only a change fires events, so moving within one row sends nothing, and exit for the
            // old item comes before enter for the new one.
            if (actionViewHandle2 != actionViewHandle) {
                MenuBuilder menuBuilder = menuAdapter.menu;
                if (actionViewHandle2 != null) {
                    this.hoverListener.onItemHoverExit(menuBuilder, actionViewHandle2);
                }
                this.lastHoveredItem = actionViewHandle;
                if (actionViewHandle != null) {
                    this.hoverListener.onItemHoverEnter(menuBuilder, actionViewHandle);
                }
            }
        }
        return super.onHoverEvent(motionEvent);
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyEvent) {
        ListMenuItemView listMenuItemView = (ListMenuItemView) getSelectedView();
        // The submenu key is consumed even when the row is disabled or has no submenu.
        if (listMenuItemView != null && i == this.previousKeyCode) {
            if (listMenuItemView.isEnabled() && listMenuItemView.getItemData().hasSubMenu()) {
                performItemClick(listMenuItemView, getSelectedItemPosition(), getSelectedItemId());
            }
            return true;
        } else if (listMenuItemView != null && i == this.nextKeyCode) {
            // The selection is cleared before closing, and the adapter is unwrapped because rows
            // may sit behind a HeaderViewListAdapter.
            setSelection(-1);
            ListAdapter adapter = getAdapter();
            if (adapter instanceof HeaderViewListAdapter) {
                adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
            }
            ((MenuAdapter) adapter).menu.close(false);
            return true;
        } else {
            return super.onKeyDown(i, keyEvent);
        }
    }
}
