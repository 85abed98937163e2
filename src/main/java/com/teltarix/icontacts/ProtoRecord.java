/*
 * Message type with one shared default instance, created and registered with GeneratedMessageBase
 * when the class loads. dynamicMethod answers numbered requests with a marker byte, a message info
 * object, a new record, a builder or the default instance.
 */
package com.teltarix.icontacts;

public final class ProtoRecord extends GeneratedMessageBase {
    private static final ProtoRecord DEFAULT_INSTANCE;
    // Field names are resolved reflectively through the message info
    private int zzd;
    private int zzf;
    private RecordConfig zzg;
    private String zze = "";

    static {
        ProtoRecord defaultInstance = new ProtoRecord();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(ProtoRecord.class, defaultInstance);
    }

    public static ProtoRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // com.teltarix.icontacts.GeneratedMessageBase
    public final Object dynamicMethod(GeneratedMessageBase message, int method) {
        // Requests start at 1. Request 1 gives byte 1, 3 gives the message info, 4 a new empty
        // record, 5 a builder and 6 the default instance. Request 2 and any other number give
        // null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[] fields = {"", "", "", RecordTypeVerifier.INSTANCE, ""};
                ProtoRecord protoRecord = DEFAULT_INSTANCE;
                return new RawMessageInfo(protoRecord, "", fields);
            case 3:
                return new ProtoRecord();
            case 4:
                return new ProtoBuilder(24, null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
