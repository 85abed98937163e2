/*
 * Script-visible access to remote config values held in the owner pair, whose first item is a path
 * and second a ConfigStore. The internal.remoteConfig object carries getValue as a property.
 * getValue finds the map stored for the owner's path, then the key within it. It returns the
 * string found, or else the given default.
 */
package com.teltarix.icontacts;

import java.util.List;
import java.util.Map;

/**
 * Kind 0: getValue(key, defaultValue), which looks up key in the remote config values stored for
 * the owner's path and falls back to defaultValue.
 *
 * <p>Kind 1: the "internal.remoteConfig" object that exposes getValue.
 */
public final class RemoteConfigGetValueFunction extends ScriptFunction {
  public final int kind;
  public final ObjectPair owner;

  /** getValue(key, defaultValue) */
  public RemoteConfigGetValueFunction(ObjectPair libProvider) {
    super("getValue");
    this.kind = 0;
    this.owner = libProvider;
  }

  @Override
  public final ScriptValue evaluate(ScriptScope scope, List parameters) {
    switch (kind) {
      case 0:
        {
          ScriptArgs.checkCount("getValue", 2, parameters);
          ScriptValue valueParam = scope.resolve((ScriptValue) parameters.get(0));
          ScriptValue defaultParam = scope.resolve((ScriptValue) parameters.get(1));
          // The first argument, once resolved, is converted to a string and used as the lookup
          // key.
          final String key = valueParam.asString();
          ValueMap values = ((ConfigStore) owner.second).remoteValues;
          String path = (String) owner.first;

          String res = null;
          // A missing path, a map without the key, or a key mapped to null all return defaultParam
          // unchanged. Example: with values {"/a": {"x": "1"}} and path "/a", getValue("x", d)
          // gives "1", while getValue("y", d) gives d.
          Map entries = (Map) values.getOrDefault(path, null);
          if (entries != null && entries.containsKey(key)) {
            res = (String) entries.get(key);
          }
          return (res != null) ? new StringValue(res) : defaultParam;
        }
      default:
        // The internal.remoteConfig object is not callable, so evaluating it yields UNDEFINED.
        return ScriptValue.UNDEFINED;
    }
  }

  /** internal.remoteConfig */
  public RemoteConfigGetValueFunction(ObjectPair libProvider, int variant) {
    super("internal.remoteConfig");
    this.kind = 1;
    this.owner = libProvider;
    // The nested getValue gets the same owner, so both read the same store.
    properties.put("getValue", new RemoteConfigGetValueFunction(libProvider));
  }
}
