/*
 * Message type holding one int of bit flags, with a single shared default instance registered with
 * the base class when the class loads. The base class calls invokeProtoMethod with a selector
 * number to get message info, new messages, builders or the default instance.
 */
package com.teltarix.icontacts;

public final class CrashConfigMessage extends GeneratedMessageBase {
    private static final CrashConfigMessage DEFAULT_INSTANCE;

    static {
        CrashConfigMessage crashConfigMessage = new CrashConfigMessage();
        DEFAULT_INSTANCE = crashConfigMessage;
        GeneratedMessageBase.registerDefaultInstance(CrashConfigMessage.class, crashConfigMessage);
    }

    public static CrashConfigBuilder newBuilder() {
        return (CrashConfigBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object invokeProtoMethod(GeneratedMessageBase message, int i) {
        // Selector 1 returns byte 1, 3 returns message info with an empty info string, 4 a new
        // message, 5 a new builder, 6 the default instance, and any other value, including 2,
        // returns null.
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 == 2) {
                Object[] objArr = new Object[]{""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objArr);
            } else if (i2 == 3) {
                return new CrashConfigMessage();
            } else {
                if (i2 == 4) {
                    return new CrashConfigBuilder();
                }
                if (i2 != 5) {
                    return null;
                }
                return DEFAULT_INSTANCE;
            }
        }
        return Byte.valueOf((byte) 1);
    }

    public static CrashConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static CrashConfigMessage getInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void applyDefaultFlags(CrashConfigMessage message) {
        // Replaces all the flags with 16, so only that one bit remains set.
        message.bitFlags = 16;
    }

    public final int getBitFlags() {
        return bitFlags;
    }

    private int bitFlags;
}
