/*
 * Holds a message with an integer version as field 1 and a byte-string key value as field 2. A
 * single default instance is built and registered when the class loads, and newBuilder, parseFrom
 * and parser all start from it. dynamicMethod answers the message runtime's requests for an
 * initialization flag, field metadata, new instances, builders, the default instance and a parser
 * that is created once and then shared.
 */
package com.zenritec.app.ui;

public final class KeyInfo extends ProtoMessage implements KeyInfoOrBuilder {
    private static final KeyInfo DEFAULT_INSTANCE;
    public static final int KEY_VALUE_FIELD_NUMBER = 2;
    private static volatile MessageParser<KeyInfo> PARSER = null;
    public static final int VERSION_FIELD_NUMBER = 1;
    private ByteStringValue keyValue_;
    private int version_;

    static {
        KeyInfo keyInfo = new KeyInfo();
        DEFAULT_INSTANCE = keyInfo;
        ProtoMessage.registerDefault(KeyInfo.class, keyInfo);
    }

    /**
     * The key starts as the empty byte string, so a fresh instance returns that value rather than
     * null.
     */
    public KeyInfo() {
        ByteStringValue empty = ByteStringValue.EMPTY;
        this.keyValue_ = empty;
    }

    public static KeyInfoBuilder newBuilder() {
        return (KeyInfoBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static KeyInfo parseFrom(ByteStringValue value, ParseRegistry registry) throws InvalidProtoException {
        return (KeyInfo) ProtoMessage.parseMessage(DEFAULT_INSTANCE, value, registry);
    }

    public static MessageParser parser() {
        return DEFAULT_INSTANCE.parserInstance();
    }

    public static KeyInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Writes the field of the passed instance in place instead of returning a new message.
     */
    public static void setKeyValue(KeyInfo keyInfo, ByteArrayValue keyValue) {
        keyInfo.keyValue_ = keyValue;
    }

    public final ByteStringValue getKeyValue() {
        return this.keyValue_;
    }

    public final int getVersion() {
        return this.version_;
    }

    @Override
    public final Object dynamicMethod(int i) {
        // The index from switchIndex selects the request; any index outside 0 to 6 throws
        // UnsupportedOperationException.
        switch (CodegenHelpers.switchIndex(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The field names are listed in the same order as field numbers 1 and 2.
                return new ProtoMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"version_", "keyValue_"});
            case 3:
                return new KeyInfo();
            case 4:
                return new KeyInfoBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: PARSER is volatile, so a parser stored by one thread is
                // visible to the others, and the second read inside the lock stops two threads
                // from each creating one.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (KeyInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultParser();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
