/*
 * Declares a single callback that receives a ScreenState result.
 */
package com.teltarix.icontacts;

public interface ResultCallback8 {
    void onResult(ScreenState screenState);
}
