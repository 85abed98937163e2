/*
 * Callback interface with a single method that receives a ResultData.
 */
package com.teltarix.icontacts;

public interface ResultListener3 {
    void onResult(ResultData resultData);
}
