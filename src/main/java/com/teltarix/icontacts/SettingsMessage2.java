/*
 * Protobuf-lite style message that holds a config, options and a status, each with its own
 * presence bit in bitField0_. One default instance is created and registered when the class loads,
 * and newBuilder derives builders from it. Each static setter writes its field and sets a bit: 1
 * for status, 2 for config, 4 for options.
 */
package com.teltarix.icontacts;

public final class SettingsMessage2 extends GeneratedMessageBase {
    private static final SettingsMessage2 DEFAULT_INSTANCE;
    private int bitField0_;
    private KeyTemplates config_;
    private SettingsOptions options_;
    private int status_;

    static {
        SettingsMessage2 smsg = new SettingsMessage2();
        DEFAULT_INSTANCE = smsg;
        GeneratedMessageBase.registerDefaultInstance(SettingsMessage2.class, smsg);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageBase gmsg, int i) {
        // Dispatches on i - 1: i = 1 gives byte 1, 3 gives message info built from the default
        // instance, 4 a new message, 5 a new builder, 6 the default instance; 2 and every other
        // value give null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", StatusVerifier.INSTANCE, "", ""});
            case 3:
                return new SettingsMessage2();
            case 4:
                return new SettingsMessage2Builder();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static void setConfig(SettingsMessage2 smsg, KeyTemplates config) {
        // Throws NullPointerException on a null config, while setOptions stores null without a
        // check.
        config.getClass();
        smsg.config_ = config;
        smsg.bitField0_ |= 2;
    }

    public static void setOptions(SettingsMessage2 smsg, SettingsOptions options) {
        smsg.options_ = options;
        smsg.bitField0_ |= 4;
    }

    public static void setStatusActive(SettingsMessage2 smsg) {
        // No shown setter writes any status value other than 1.
        smsg.status_ = 1;
        smsg.bitField0_ |= 1;
    }

    public static SettingsMessage2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static SettingsMessage2Builder newBuilder() {
        return (SettingsMessage2Builder) DEFAULT_INSTANCE.createBuilder();
    }
}
