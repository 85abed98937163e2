/*
 * Protocol-buffer style message with two int fields and one shared default instance, which is
 * registered with the base class when the class is loaded. Builders and parsing both start from
 * that default instance, and dynamicMethod is the single dispatch point the base class uses to ask
 * for metadata, new instances and builders.
 */
package com.teltarix.icontacts;

public final class ConfigMessage extends GeneratedMessageBase {

    private static final ConfigMessage DEFAULT_INSTANCE;
    private int sizeLimit_;
    private int revision_;

    static {
        ConfigMessage defaultConfig = new ConfigMessage();
        DEFAULT_INSTANCE = defaultConfig;
        GeneratedMessageBase.registerDefaultInstance(ConfigMessage.class, defaultConfig);
    }

    public static ConfigMessageBuilder newBuilder() {
        // Builders are created from the shared default instance.
        return (ConfigMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ConfigMessage parseFrom(ByteString byteString, ExtensionRegistry extensionRegistry) {
        // Parsing delegates to the base class, with the default instance as the prototype for the
        // result.
        return (ConfigMessage) GeneratedMessageBase.parsePartialFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static void applyDefaultSizeLimit(ConfigMessage message) {
        // Writes 64 straight into the field of the given message, bypassing any builder.
        message.sizeLimit_ = 64;
    }

    public final int getSizeLimit() {
        return sizeLimit_;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageBase generatedMessageBase, int what) {
        // The request code is one-based. For example, a value of 4 maps to case 3 and returns a
        // fresh empty message, while 6 returns the shared default. Codes outside 1 to 6, and code
        // 2, return null.
        switch (what - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 1:
                return null;
            case 2:
                Object[] objects = new Object[]{"", ""};

                // The message info is built from the default instance, a string, and a two-element
                // object array.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ConfigMessage();
            case 4:
                return new ConfigMessageBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

}
