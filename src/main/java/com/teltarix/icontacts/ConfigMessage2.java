/*
 * Defines a message type whose one shared default instance is created when the class loads and
 * registered with GeneratedMessageBase. dynamicMethod answers the base class's numbered requests
 * by returning that instance, a new instance, a builder or schema info.
 */
package com.teltarix.icontacts;

public final class ConfigMessage2 extends GeneratedMessageBase {
    private static final ConfigMessage2 DEFAULT_INSTANCE;
    private int bitField;
    private boolean enabled;
    private String version = "";
    /**
     * Starts as the shared SimpleProtoList.EMPTY, not as a list owned by this instance.
     */
    private ProtoList items = SimpleProtoList.EMPTY;

    static {
        ConfigMessage2 configMessage2 = new ConfigMessage2();
        DEFAULT_INSTANCE = configMessage2;
        GeneratedMessageBase.registerDefaultInstance(ConfigMessage2.class, configMessage2);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageBase message, int i) {
        // Requests are numbered from 1, so i2 is zero-based. Request 1 gives byte 1, 3 gives
        // schema info, 4 a new instance, 5 MessageBuilder(2, 0) and 6 the default instance; 2 and
        // any other number give null.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 != 2) {
            if (i2 == 3) {
                return new ConfigMessage2();
            }
            if (i2 == 4) {
                return new MessageBuilder(2, 0);
            }
            if (i2 == 5) {
                return DEFAULT_INSTANCE;
            }
            return null;
        }
        Object[] objArr = {"", "", "", ProtoStringPair.class, ""};
        return new MessageSchemaInfo(DEFAULT_INSTANCE, "", objArr);
    }

    public static ConfigMessage2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final String getVersion() {
        return this.version;
    }
}
