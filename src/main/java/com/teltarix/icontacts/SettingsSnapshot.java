/*
 * Message holding an int version, a PreferencesMessage and a ByteString data payload. A shared
 * default instance is registered with GeneratedMessageBase when the class loads. Static helpers
 * change a given snapshot in place. parseFrom and newBuilder both start from the default instance,
 * and dynamicMethod answers the runtime's numbered requests. Reads of preferences never yield
 * null, because an unset field reads as the PreferencesMessage default instance.
 */
package com.teltarix.icontacts;

public final class SettingsSnapshot extends GeneratedMessageBase {
    private static final SettingsSnapshot DEFAULT_INSTANCE;

    static {
        // Registration has to happen here, before parseFrom or newBuilder touch DEFAULT_INSTANCE.
        SettingsSnapshot defaultInstance = new SettingsSnapshot();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(SettingsSnapshot.class, defaultInstance);
    }

    private int version_;
    private PreferencesMessage preferences_;
    private ByteString data_ = ByteString.EMPTY;

    public static void clearVersion(SettingsSnapshot snapshot) {
        snapshot.version_ = 0;
    }

    public static void setPreferences(SettingsSnapshot snapshot, PreferencesMessage value) {
        // getClass() on a null value throws NullPointerException before the field is assigned, so
        // preferences cannot be set to null through this method.
        value.getClass();
        snapshot.preferences_ = value;
    }

    public static void setData(SettingsSnapshot snapshot, Payload value) {
        snapshot.data_ = value;
    }

    public static SettingsBuilder2 newBuilder() {
        return (SettingsBuilder2) DEFAULT_INSTANCE.createBuilder();
    }

    public static SettingsSnapshot getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the same object as getDefaultInstance.
     */
    public static SettingsSnapshot defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static SettingsSnapshot parseFrom(ByteString byteString, ExtensionRegistry extensionRegistry) {
        return (com.teltarix.icontacts.SettingsSnapshot) GeneratedMessageBase.parseMessage(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    // Answers the runtime's numbered requests: initialized flag, schema info, new instance, builder, default instance.
    @Override
    public final Object dynamicMethod(GeneratedMessageBase message, int method) {
        // Requests are numbered from 1. For example, method 3 reaches case 2 and returns schema
        // info with three entries, method 5 returns a new SettingsBuilder2, and method 2 or any
        // value above 6 returns null.
        switch (method - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                Object[] objects =
                        new Object[] {
                                "",
                                "",
                                "",
                        };
                String info = "";
                return new RawMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case 3: {
                return new com.teltarix.icontacts.SettingsSnapshot();
            }
            case 4: {
                return new SettingsBuilder2();
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
        }
        return null;
    }

    public final PreferencesMessage getPreferences() {
        PreferencesMessage value = this.preferences_;
        // A null field means preferences were never set, so the shared default stands in and
        // callers need no null check.
        return value == null ? PreferencesMessage.getDefaultInstance() : value;
    }

    public final ByteString getData() {
        return this.data_;
    }

    public final int getVersion() {
        return this.version_;
    }

}
