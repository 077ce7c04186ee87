/*
 * Operations on untyped message objects: create a message, merge it from another message, a reader
 * or a byte range, check initialization, make it immutable, compare unknown fields, compute sizes
 * and write it out.
 */
package com.zenritec.app.ui;

@SchemaMarker
interface MessageSchema<T> {
    Object newInstance();
    boolean isInitialized(Object message);
    void mergeFrom(Object message, Object other);
    void mergeFromReader(Object message, CharChunk reader, ExtensionLookup extensionRegistry);
    void makeImmutable(Object arg);
    boolean unknownFieldsEqual(ProtoMessage a, ProtoMessage b);
    int getUnknownFieldsSize(ProtoMessage unknown);
    int getSerializedSize(ProtoMessage message);
    void writeTo(Object message, StreamWriter out);
    void mergeFromBytes(Object message, byte[] data, int position, int endPosition, DecodeRegisters registry);
}
