/*
 * Static pass-through helpers for MenuItem properties: content description, tooltip text, icon
 * tint, and shortcuts with their modifier keys. Each method forwards straight to the MenuItem
 * method of the same name and returns its value. There is no platform version check, so each call
 * needs a platform whose MenuItem declares that method.
 */
package com.teltarix.icontacts;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.view.MenuItem;

/**
 * Declared abstract and given only static members, so it is used without creating an instance.
 */
public abstract class MenuItemCompat
{
    /**
     * Every helper dereferences menuItem directly, so passing null throws NullPointerException.
     */
    public static CharSequence getContentDescription(final MenuItem menuItem) {
        return menuItem.getContentDescription();
    }
    
    public static ColorStateList getIconTintList(final MenuItem menuItem) {
        return menuItem.getIconTintList();
    }
    
    public static PorterDuff.Mode getIconTintMode(final MenuItem menuItem) {
        return menuItem.getIconTintMode();
    }
    
    public static CharSequence getTooltipText(final MenuItem menuItem) {
        return menuItem.getTooltipText();
    }
    
    public static MenuItem setContentDescription(final MenuItem menuItem, final CharSequence contentDescription) {
        return menuItem.setContentDescription(contentDescription);
    }
    
    public static MenuItem setIconTintList(final MenuItem menuItem, final ColorStateList iconTintList) {
        return menuItem.setIconTintList(iconTintList);
    }
    
    public static MenuItem setIconTintMode(final MenuItem menuItem, final PorterDuff.Mode iconTintMode) {
        return menuItem.setIconTintMode(iconTintMode);
    }
    
    public static MenuItem setTooltipText(final MenuItem menuItem, final CharSequence tooltipText) {
        return menuItem.setTooltipText(tooltipText);
    }
    
    public static int getAlphabeticModifiers(final MenuItem menuItem) {
        return menuItem.getAlphabeticModifiers();
    }
    
    public static int getNumericModifiers(final MenuItem menuItem) {
        return menuItem.getNumericModifiers();
    }
    
    /**
     * n is the modifier mask for shortcut character c, for example KeyEvent.META_CTRL_ON.
     */
    public static MenuItem setAlphabeticShortcut(final MenuItem menuItem, final char c, final int n) {
        return menuItem.setAlphabeticShortcut(c, n);
    }
    
    public static MenuItem setNumericShortcut(final MenuItem menuItem, final char c, final int n) {
        return menuItem.setNumericShortcut(c, n);
    }
    
    /**
     * c is the numeric shortcut and c2 the alphabetic one, and n and n2 are their modifier masks
     * in that order.
     */
    public static MenuItem setShortcut(final MenuItem menuItem, final char c, final char c2, final int n, final int n2) {
        return menuItem.setShortcut(c, c2, n, n2);
    }
}
