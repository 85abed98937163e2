/*
 * Static helpers that set the transitions a PopupWindow plays when it is shown and when it is
 * dismissed.
 */
package com.teltarix.icontacts;

import android.transition.Transition;
import android.widget.PopupWindow;

public abstract class PopupTransitions {
    public static void setEnterTransition(PopupWindow window, Transition enterTransition) {
        window.setEnterTransition(enterTransition);
    }

    public static void setExitTransition(PopupWindow window, Transition exitTransition) {
        window.setExitTransition(exitTransition);
    }
}
