/*
 * A protobuf-lite style message holding a Settings2, two byte strings and an int of flags. One
 * default instance is created and registered when the class loads. The default getters, parseFrom
 * and newBuilder all start from that instance, while the static setters write straight into the
 * fields of the instance they are given.
 */
package com.teltarix.icontacts;

public final class RequestConfig extends GeneratedMessageBase {
    private static final RequestConfig DEFAULT_INSTANCE;
    private int flags;
    private Settings2 settings;
    private ByteString nameBytes;
    private ByteString bodyBytes;
    
    /**
     * The byte fields start as ByteString.EMPTY rather than null, so a fresh message's getters
     * return an empty value.
     */
    public RequestConfig() {
        this.bodyBytes = ByteString.EMPTY;
        this.nameBytes = ByteString.EMPTY;
    }
    
    public static RequestConfig getDefaultInstance() {
        return RequestConfig.DEFAULT_INSTANCE;
    }
    
    /**
     * Returns the same shared object as getDefaultInstance, not a new one.
     */
    public static RequestConfig getDefaultInstanceCopy() {
        return RequestConfig.DEFAULT_INSTANCE;
    }
    
    public static RequestConfig parseFrom(final ByteString byteString, final ExtensionRegistry extensionRegistry) {
        return (RequestConfig)GeneratedMessageBase.parseMessage(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }
    
    public static RequestConfigBuilder newBuilder() {
        return (RequestConfigBuilder)RequestConfig.DEFAULT_INSTANCE.createBuilder();
    }
    
    public static void setSettings(final RequestConfig requestConfig, final Settings2 settings) {
        // getClass throws NullPointerException on null, so a null settings is rejected before the
        // field changes.
        settings.getClass();
        requestConfig.settings = settings;
    }
    
    public static void setNameBytes(final RequestConfig requestConfig, final ByteStringImpl nameBytes) {
        requestConfig.nameBytes = nameBytes;
    }
    
    public static void setBodyBytes(final RequestConfig requestConfig, final ByteStringImpl bodyBytes) {
        requestConfig.bodyBytes = bodyBytes;
    }
    
    public static void clearFlags(final RequestConfig requestConfig) {
        requestConfig.flags = 0;
    }
    
    static {
        // DEFAULT_INSTANCE is assigned inside the registration call, so it exists before any
        // static accessor can run.
        GeneratedMessageBase.registerDefaultInstance((Class)RequestConfig.class, DEFAULT_INSTANCE = new RequestConfig());
    }
    
    public final ByteString getNameBytes() {
        return this.nameBytes;
    }
    
    public final ByteString getBodyBytes() {
        return this.bodyBytes;
    }
    
    public final int getFlags() {
        return this.flags;
    }
    
    /**
     * An unset field falls back to Settings2's default instance instead of returning null.
     */
    public final Settings2 getSettings() {
        final Settings2 settings = this.settings;
        if (settings == null) {
            return (Settings2)Settings2.getDefaultInstance();
        }
        return (Settings2)settings;
    }
    
    // Dispatches the message operations selected by the method code.
    @Override
    public final Object dynamicMethod(final GeneratedMessageBase generatedMessageBase, final int n) {
        // Examples: n 5 gives a new builder, n 4 a new message, n 3 a RawMessageInfo over the
        // default instance, n 6 the default instance and n 1 the byte 1; n 2, n 0 or anything past
        // 6 gives null.
        switch (n - 1) {
            default: {
                return null;
            }
            case 4: {
                return new RequestConfigBuilder();
            }
            case 3: {
                return new RequestConfig();
            }
            case 2: {
                final Object[] array = {"", "", "", ""};
                final RequestConfig defaultInstance = RequestConfig.DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstance, "", array);
            }
            case 5: {
                return RequestConfig.DEFAULT_INSTANCE;
            }
            case 0: {
                return (byte)1;
            }
        }
    }
}
