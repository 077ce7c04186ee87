/*
 * Holds static key-handling objects for the AES-EAX key type, built once when the class loads: a
 * manager pair tying the key class to the AEAD primitive, a template naming the key type with its
 * parser, and a registry.
 */
package com.zenritec.app.ui;

public abstract class AesEaxKeys {
    public static final PrimitiveKeyManagerPair encryptedKeyManager = new PrimitiveKeyManagerPair(AesEaxKeyType.class, AeadPrimitive.class, new KeyFactoryFunction(5));
    public static final CmacKeyTemplate keyTemplate;
    public static final KeyManagerRegistry keyFormat;

    static {
        KeyParser keyParser = AesEaxProtoParser.parser();
        keyTemplate = new CmacKeyTemplate("type.googleapis.com/google.crypto.tink.AesEaxKey", AeadPrimitive.class, KeyMaterialType.SYMMETRIC, keyParser);
        keyFormat = new KeyManagerRegistry(2);
    }
}
