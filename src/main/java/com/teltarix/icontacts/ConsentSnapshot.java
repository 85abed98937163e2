/*
 * Message holding an int version and a ByteString data payload. A shared default instance is
 * created and registered with GeneratedMessageBase when the class loads. Static helpers change a
 * given snapshot in place. parseFrom and createBuilder both start from that default instance, and
 * dynamicMethod answers the runtime's numbered requests.
 */
package com.teltarix.icontacts;

public final class ConsentSnapshot extends GeneratedMessageBase {
  private static final ConsentSnapshot DEFAULT_INSTANCE;
  static {
    // The instance must be registered here before any parse or builder call, because both go
    // through DEFAULT_INSTANCE.
    ConsentSnapshot defaultInstance = new ConsentSnapshot();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageBase.registerDefaultInstance(ConsentSnapshot.class, defaultInstance);
  }

  private int version_;
  private ByteString data_ = ByteString.EMPTY;

  public static void clearVersion(ConsentSnapshot snapshot) {
    snapshot.version_ = 0;
  }

  /**
   * A Payload is stored in a ByteString field, so Payload has to be a ByteString subtype for this
   * to compile.
   */
  public static void setData(ConsentSnapshot snapshot, Payload value) {
    snapshot.data_ = value;
  }

  public static ConsentBuilder newBuilder() {
    return (ConsentBuilder) DEFAULT_INSTANCE.createBuilder();
  }

  public static ConsentSnapshot getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static ConsentSnapshot parseFrom(ByteString byteString,
                                          ExtensionRegistry extensionRegistry) {
    return (com.teltarix.icontacts.ConsentSnapshot) GeneratedMessageBase.parseMessage(DEFAULT_INSTANCE, byteString, extensionRegistry);
  }

  // Answers the runtime's numbered requests: initialized flag, schema info, new instance, builder, default instance.
  @Override
  public final Object dynamicMethod(GeneratedMessageBase message, int method) {
    // Requests are numbered from 1. For example, method 3 reaches case 2 and returns schema info,
    // method 6 returns the default instance, and method 2 or any value above 6 returns null.
    switch (method - 1) {
      case 0: {
        // Reports the message as initialized by returning the byte 1.
        return (byte) 1;
      }
      case 2: {
        Object[] objects =
            new Object[] {
              "",
              "",
            };
        String info = "";
        return new RawMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case 3: {
        return new com.teltarix.icontacts.ConsentSnapshot();
      }
      case 4: {
        return new ConsentBuilder();
      }
      case 5: {
        return DEFAULT_INSTANCE;
      }
    }
    return null;
  }

  public final ByteString getData() {
    return this.data_;
  }

  public final int getVersion() {
    return this.version_;
  }

}
