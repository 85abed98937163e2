/*
 * Builds a map from each name in the configured flag list to FlagValues.read of that name, and
 * returns it tagged with 5. The map stays empty when the list is null or empty, or when the SDK is
 * below the configured minimum.
 */
package com.teltarix.icontacts;

import android.os.Build;

import java.util.HashMap;
import java.util.concurrent.Callable;

public final class FlagMapCallable implements Callable {
   public static final FlagMapCallable INSTANCE = new FlagMapCallable();

   public final Object call() {
      HashMap hashMap = new HashMap();
      String keyList = (String) AdsSettings.instance.flags.get(AdsConfigKeys.KEY_LIST);
      if (keyList != null && !keyList.isEmpty() && Build.VERSION.SDK_INT >= ((Integer) AdsSettings.instance.flags.get(AdsConfigKeys.KEY_LIST_MIN_SDK)).intValue()) {
         // The -1 limit keeps trailing empty strings, so "a,b," yields the keys a, b and the empty
         // string.
         String[] split = keyList.split(",", -1);

         for (String key : split) {
            hashMap.put(key, FlagValues.read(key));
         }
      }

      return new TaggedValue(5, hashMap);
   }
}
