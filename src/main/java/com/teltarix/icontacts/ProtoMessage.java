/*
 * Message class in the protobuf-lite style with a bit field, flags, key and value strings and a
 * nested message. A single default instance is created and registered with GeneratedMessageBase
 * when the class loads.
 */
package com.teltarix.icontacts;

public final class ProtoMessage extends GeneratedMessageBase {
    private static final ProtoMessage DEFAULT_INSTANCE;
    private int bitField0;
    private int flags;
    private String key;
    private SubMessage nested;
    private String value;

    static {
        ProtoMessage protoMessage = new ProtoMessage();
        DEFAULT_INSTANCE = protoMessage;
        GeneratedMessageBase.registerDefaultInstance(ProtoMessage.class, protoMessage);
    }

    public ProtoMessage() {
        String str = "";
        this.key = str;
        this.value = str;
    }

    /**
     * Dispatches on i - 1: 0 returns byte 1, 2 returns message info built over the default
     * instance, 3 a new message, 4 a new builder, 5 the default instance, and anything else null.
     * Example: i = 4 gives ordinal 3, which returns a fresh ProtoMessage.
     */
    @Override
    public final Object dynamicMethod(GeneratedMessageBase message, int i) {
        int ordinal = i - 1;
        if (ordinal == 0) {
            return (byte) 1;
        }
        if (ordinal == 2) {
            return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ValueTypeVerifier.INSTANCE, "", "", ""});
        }
        if (ordinal == 3) {
            return new ProtoMessage();
        }
        if (ordinal == 4) {
            return new LiteMessageBuilder(16, null);
        }
        if (ordinal != 5) {
            return null;
        }
        return DEFAULT_INSTANCE;
    }

    public static ProtoMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
