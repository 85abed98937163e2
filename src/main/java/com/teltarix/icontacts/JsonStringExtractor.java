/*
 * Stateless mapper, shared through INSTANCE, that reads one string from a JSONObject with
 * optString, which returns an empty string rather than throwing when the entry is absent.
 */
package com.teltarix.icontacts;

import java.util.ArrayList;

import org.json.JSONObject;

public final class JsonStringExtractor implements ValueMapper {
  public static final JsonStringExtractor INSTANCE = new JsonStringExtractor();

  @Override
  public final Object apply(Object obj) {
    JSONObject jsonObject = (JSONObject) obj;
    ArrayList keys = SignalKeys.ALL;
    return jsonObject.optString("");
  }
}
