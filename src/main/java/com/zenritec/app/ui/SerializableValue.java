/*
 * Serializable holder of a key, a value and a payload. One constructor takes a string value and
 * payload, the other a list value and a byte array payload.
 */
package com.zenritec.app.ui;

import java.io.Serializable;
import java.util.List;

public class SerializableValue implements Serializable {

    /**
     * Typed as Object because the constructors store either a String or a List here.
     */
    public final Object value;

    public final Serializable payload;

    public final String key;

    public SerializableValue(final String key, final String value, final String payload) {
        this.key = key;
        this.value = value;
        this.payload = payload;
    }

    public SerializableValue(final String topic, final String key, final List value, final byte[] payload) {
        this.key = key;
        this.value = value;
        this.payload = payload;
    }

}
