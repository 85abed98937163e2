/*
 * Updates the top and bottom divider flags of a Material Dialogs root layout whenever its
 * scrolling content moves, then invalidates the layout so the dividers redraw. It first checks
 * whether any dialog button is visible, because the bottom divider needs buttons. For a WebView,
 * the flags are worked out here from scroll position, padding and scaled content height. Any other
 * container is handed to MDRootLayout.a with the same inputs.
 */
package com.teltarix.icontacts;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;

import com.afollestad.materialdialogs.internal.MDButton;
import com.afollestad.materialdialogs.internal.MDRootLayout;

public final class ScrollShadowListener implements ViewTreeObserver.OnScrollChangedListener {
    public final MDRootLayout layout;
    public final ViewGroup container;
    public final boolean checkTop;
    public final boolean checkBottom;

    @Override
    public final void onScrollChanged() {
        final MDRootLayout layout1;
        int length;
        int i = 0;
        MDButton[] buttons;
        boolean hasButtons;
        layout1 = this.layout;
        buttons = layout1.buttons;
        length = buttons.length;
        // true when any dialog button is visible
        while (true) {
            if (i < length) {
                final View view = (View) buttons[i];
                // 8 is View.GONE, so an INVISIBLE button still counts as present.
                if (view != null && view.getVisibility() != 8) {
                    hasButtons = true;
                    break;
                }
                ++i;
            }
            else {
                hasButtons = false;
                break;
            }
        }
        final ViewGroup container = this.container;
        final boolean isWebView = container instanceof WebView;
        final boolean checkBottom = this.checkBottom;
        final boolean checkTop = this.checkTop;
        if (isWebView) {
            final WebView webView = (WebView) container;
            layout1.getClass();
            // The top divider shows when a title bar is visible and scrollY + paddingTop > 0; for
            // example, scrollY 0 with padding 0 leaves it off.
            if (checkTop) {
                final View titleBar = layout1.titleBar;
                boolean drawTop = false;
                topDivider: {
                    if (titleBar != null && titleBar.getVisibility() != 8) {
                        final int scrollY = webView.getScrollY();
                        final int paddingTop = webView.getPaddingTop();
                        if (scrollY + paddingTop <= 0) {
                            break topDivider;
                        }
                        drawTop = true;
                    }
                    else {
                        drawTop = false;
                    }
                }
                layout1.drawTopDivider = drawTop;
            }
            if (checkBottom) {
                boolean drawBottom = false;
                bottomDivider: {
                    if (hasButtons) {
                        final int scrollY2 = webView.getScrollY();
                        final float visibleBottom = scrollY2 + webView.getMeasuredHeight() - webView.getPaddingBottom();
                        final float contentHeight = webView.getContentHeight();
                        final float scale = webView.getScale();
                        // The bottom divider shows while the visible bottom is above the scaled
                        // content end. For example, scrollY 0, height 500 and paddingBottom 0 with
                        // content 400 at scale 1.5 (600) gives 500 < 600, so it is drawn.
                        if (visibleBottom >= scale * contentHeight) {
                            break bottomDivider;
                        }
                        drawBottom = true;
                    }
                    else {
                        drawBottom = false;
                    }
                }
                layout1.drawBottomDivider = drawBottom;
            }
            layout1.invalidate();
            return;
        }
        // checkTop and checkBottom are passed through, so the helper decides which flags to change
        // for non-WebView containers.
        MDRootLayout.a(layout1, container, checkTop, checkBottom, hasButtons);
        layout1.invalidate();
    }

    public ScrollShadowListener(final MDRootLayout layout1, final ViewGroup container, final boolean checkTop, final boolean checkBottom) {

        this.layout = layout1;
        this.container = container;
        this.checkTop = checkTop;
        this.checkBottom = checkBottom;
    }
}
