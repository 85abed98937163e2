/*
 * Protobuf-lite style message holding two strings, with a single shared default instance
 * registered at class load. handleOperation answers numbered requests from LiteMessage with the
 * matching object: the default instance, a fresh message, a builder or schema info.
 */
package com.teltarix.icontacts;

public final class ProtoStringPair extends LiteMessage {
    private static final ProtoStringPair DEFAULT_INSTANCE;
    private int bitField;
    private String firstString;
    private String secondString;

    static {
        ProtoStringPair protoStringPair = new ProtoStringPair();
        DEFAULT_INSTANCE = protoStringPair;
        // Registration runs once in the static initializer, so the lookup by class finds this
        // default before any instance is built.
        LiteMessage.registerDefaultInstance(ProtoStringPair.class, protoStringPair);
    }

    public ProtoStringPair() {
        String str = "";
        this.firstString = str;
        this.secondString = str;
    }

    @Override // com.teltarix.icontacts.LiteMessage
    public final Object handleOperation(int i) {
        // The code is shifted down by one: 1 returns byte 1, 3 the schema info, 4 a new message, 5
        // a builder, 6 the default instance; 2 and any other code give null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new ProtoStringPair();
            case 4:
                return new MessageBuilder(3, 0);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    public static ProtoStringPair getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
