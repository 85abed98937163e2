/*
 * Message type holding content settings and two byte sequences, with one default instance created
 * and registered when the class loads. parseFrom hands that default, the payload and the lookup to
 * the base parser. dispatch answers the base class's requests by number, and after subtracting 1:
 * case 0 gives the byte 1, case 2 schema info, case 3 a new message, case 4 a builder, case 5 the
 * default instance, and anything else null.
 */
package com.teltarix.icontacts;

public final class SettingsMessage extends GeneratedMessageBase {
    private static final SettingsMessage DEFAULT_INSTANCE;

    private int bitField;

    private ContentSettings contentSettings;
    private ByteSequence cachedBytes;
    private ByteSequence emptyBytes;

    static {
        SettingsMessage settingsMessage = new SettingsMessage();
        DEFAULT_INSTANCE = settingsMessage;
        GeneratedMessageBase.registerDefault(SettingsMessage.class, settingsMessage);
    }

    public SettingsMessage() {
        // Both byte fields start as the shared empty sequence, so a new message's getters return
        // that sequence rather than null.
        ByteSequence byteSequence = ByteSequence.EMPTY;
        this.emptyBytes = byteSequence;
        this.cachedBytes = byteSequence;
    }

    public static SettingsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static SettingsMessage parseFrom(Payload payload, ExtensionLookup extensionLookup) {
        return (SettingsMessage) GeneratedMessageBase.parseWith(DEFAULT_INSTANCE, payload, extensionLookup);
    }

    public final ContentSettings getContentSettings() {
        ContentSettings settings = this.contentSettings;
        // An unset field reads as the content settings default, never as null.
        return settings == null ? ContentSettings.getDefaultInstance() : settings;
    }

    public final ByteSequence getCachedBytes() {
        return this.cachedBytes;
    }

    public final ByteSequence getEmptyBytes() {
        return this.emptyBytes;
    }

    @Override
    public final Object dispatch(GeneratedMessageBase method, int which) {
        Object[] parameters;
        // which counts from 1, hence the subtraction: which 4 lands on case 3.
        switch (which - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                parameters = new Object[]{"", "", "", ""};
                SettingsMessage settingsMessage = DEFAULT_INSTANCE;
                String text = "";
                return new MessageSchemaInfo(settingsMessage, text, parameters);
            case 3:
                return new SettingsMessage();
            case 4:
                return new SettingsMessageBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
