/*
 * Holds static key-management wiring for CMAC keys: a registry, two pairs that map CmacKey to the
 * chunked and plain MAC primitives, and a symmetric key template read with the CmacKeyProto
 * parser.
 */
package com.zenritec.app.ui;

public abstract class AesCmacKeyTemplates {
    public static final KeyManagerRegistry keyManagerRegistry = new KeyManagerRegistry(0);
    public static final PrimitiveKeyManagerPair cmacPrimitiveKeyManager = new PrimitiveKeyManagerPair(CmacKey.class, ChunkedMacPrimitive.class, new KeyFunction(24));
    public static final PrimitiveKeyManagerPair cmacKeyManager = new PrimitiveKeyManagerPair(CmacKey.class, MacPrimitive.class, new KeyFunction(25));

    public static final CmacKeyTemplate cmacKeyTemplate = new CmacKeyTemplate("type.googleapis.com/google.crypto.tink.AesCmacKey", MacPrimitive.class, KeyMaterialType.SYMMETRIC, CmacKeyProto.parser());
}
