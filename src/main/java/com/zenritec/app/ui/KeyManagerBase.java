/*
 * Base for key managers that records the key class and the primitive class. Subclasses turn key
 * parameters into a serialization in createPrimitive, which may throw GeneralSecurityException.
 */
package com.zenritec.app.ui;

import java.security.GeneralSecurityException;

public abstract class KeyManagerBase {
    public final Class keyClass;

    public final Class primitiveClass;

    public KeyManagerBase(Class keyClass, Class primitiveClass, KeyHandlerFactory factory) {
        this.keyClass = keyClass;
        this.primitiveClass = primitiveClass;
    }

    /**
     * Contract for building a CryptoKey from parameters.
     */
    public interface KeyFactory<ParametersT extends KeyParameters, SerializationT extends KeySerialization> {
        CryptoKey createKey(KeyParameters params) throws GeneralSecurityException;
    }

    public abstract KeySerialization createPrimitive(KeyParameters serializedKey)
            throws GeneralSecurityException;
}
