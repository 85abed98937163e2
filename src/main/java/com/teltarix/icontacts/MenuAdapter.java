/*
 * Adapts a MenuBuilder's items to a list, drawing either the non-action items or the visible ones
 * and leaving out the menu's expanded item. updateSelectedIndex finds that item's position, and
 * getCount and getItem both shift around it. The index must therefore be refreshed before counts
 * are read, which the constructor and notifyDataSetChanged do. getView fills reused or new rows
 * and adds a group divider where the group id changes.
 */
package com.teltarix.icontacts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.view.menu.ListMenuItemView;

import java.util.ArrayList;

public final class MenuAdapter extends BaseAdapter {
    public boolean forceShowIcon;
    public final LayoutInflater inflater;
    public final int itemLayoutRes;
    public final MenuBuilder menu;
    /**
     * Position of the menu's expanded item in nonActionItems, or -1 when there is none; that row
     * is left out of the list.
     */
    public int selectedIndex;
    /**
     * When true, rows come from nonActionItems; otherwise they come from getVisibleItems.
     */
    public final boolean showHiddenItems;

    public MenuAdapter(MenuBuilder menu, LayoutInflater layoutInflater, boolean z, int i) {
        this.selectedIndex = -1;
        this.showHiddenItems = z;
        this.inflater = layoutInflater;
        this.menu = menu;
        this.itemLayoutRes = i;
        updateSelectedIndex();
    }

    /**
     * Items are compared by identity, so only the exact expanded item object matches; when it is
     * absent or null the index goes back to -1.
     */
    public final void updateSelectedIndex() {
        MenuBuilder menuBuilder = this.menu;
        ActionViewHandle actionViewHandle = menuBuilder.expandedItem;
        if (actionViewHandle != null) {
            menuBuilder.flagActionItems();
            ArrayList arrayList = menuBuilder.nonActionItems;
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                if (((ActionViewHandle) arrayList.get(i)) == actionViewHandle) {
                    this.selectedIndex = i;
                    return;
                }
            }
        }
        this.selectedIndex = -1;
    }

    @Override
    public final int getCount() {
        ArrayList l;
        MenuBuilder menuBuilder = this.menu;
        if (this.showHiddenItems) {
            menuBuilder.flagActionItems();
            l = menuBuilder.nonActionItems;
        } else {
            l = menuBuilder.getVisibleItems();
        }
        int i = this.selectedIndex;
        int size = l.size();
        // Example: five items with selectedIndex 2 give a count of 4.
        return i < 0 ? size : size - 1;
    }

    @Override
    public final ActionViewHandle getItem(int i) {
        ArrayList l;
        MenuBuilder menuBuilder = this.menu;
        if (this.showHiddenItems) {
            menuBuilder.flagActionItems();
            l = menuBuilder.nonActionItems;
        } else {
            l = menuBuilder.getVisibleItems();
        }
        int i2 = this.selectedIndex;
        // The item at the selected index is left out, so later positions shift by one.
        if (i2 >= 0 && i >= i2) {
            i++;
        }
        return (ActionViewHandle) l.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        int i2;
        if (view == null) {
            view = this.inflater.inflate(this.itemLayoutRes, viewGroup, false);
        }
        int groupId = ((ActionViewHandle) getItem(i)).groupId;
        // The first row compares with its own group, so it never gets a divider; row 3 gets one
        // when its group differs from row 2's.
        int i3 = i - 1;
        if (i3 < 0) {
            i2 = groupId;
        } else {
            i2 = ((ActionViewHandle) getItem(i3)).groupId;
        }
        ((ListMenuItemView) view).setGroupDividerEnabled(this.menu.isGroupDividerEnabled() && groupId != i2);
        MenuItemView itemView = (MenuItemView) view;
        if (this.forceShowIcon) {
            ((ListMenuItemView) itemView).setForceShowIcon(true);
        }
        itemView.initialize((ActionViewHandle) getItem(i));
        return view;
    }

    /**
     * Refreshing the index before the base notification keeps the count and positions the list
     * asks for in step with the menu.
     */
    @Override
    public final void notifyDataSetChanged() {
        updateSelectedIndex();
        super.notifyDataSetChanged();
    }
}
