/*
 * Single-method callback that receives an AdRequestParams result.
 */
package com.teltarix.icontacts;

public interface ResultListener4 {
  void onResult(final AdRequestParams result);
}
