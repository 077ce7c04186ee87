/*
 * Message schema for protobuf-lite messages whose content lives in unknown fields and extensions.
 * Instances, merges, hashing, equality and size are all handled through the unknown fields alone.
 * Making immutable, checking initialization, parsing bytes and writing each end in a ProtoFailures
 * throw. The computed size is cached in memoizedSize and reused while that value is not -1.
 */
package com.zenritec.app.ui;

public final class ProtoSerializer implements ProtoSchema {

   public final UnknownFieldHandler unknownFieldSchema;                     // Handles unknownFields
   public final ExtensionHandler extensionSchema;
   public final ProtoMessage defaultInstance;

   public ProtoSerializer(UnknownFieldHandler unknownFieldSchema, ExtensionHandler extensionSchema, ProtoMessage defaultInstance) {
      this.unknownFieldSchema = unknownFieldSchema;
      // Calling getClass here throws a NullPointerException for a null extension schema before it
      // is stored.
      extensionSchema.getClass();
      this.extensionSchema = extensionSchema;
      this.defaultInstance = defaultInstance;
   }

   @Override
   public final void mergeFrom(Object message, Object other) {
      // Merging covers only the unknown fields.
      SchemaHelpers.mergeUnknownFields(this.unknownFieldSchema, message, other);
   }

   @Override
   public final void makeImmutable(Object message) {
      this.unknownFieldSchema.getClass();
      UnknownFields unknownFields = ((LiteMessage)message).unknownFields;
      // The unknown fields are marked immutable before the throw below, so that change remains
      // even though the call fails.
      if (unknownFields.mutable) {
         unknownFields.mutable = false;
      }

      ((LiteExtensionHandler)this.extensionSchema).getClass();
      ProtoFailures.throwUnsupported(message);
      // Ends the method for the compiler. If control ever returns here, it throws
      // NullPointerException.
      throw null;
   }

   @Override
   public final boolean isInitialized(Object message) {
      ((LiteExtensionHandler)this.extensionSchema).getClass();
      ProtoFailures.throwUnsupported(message);
      throw null;
   }

   @Override
   public final Object newInstance() {
      ProtoMessage defaultInstance = this.defaultInstance;
      // Lite messages produce a fresh mutable instance. Any other default instance goes through
      // its builder with buildPartial, which skips the required-field check.
      return defaultInstance instanceof LiteMessage?((LiteMessage)defaultInstance).newMutableInstance():defaultInstance.newBuilderForType().buildPartial();
   }

   @Override
   public final void mergeFromBytes(Object message, byte[] data, int position, int limit, DecoderRegisters registers) {
      LiteMessage liteMessage = (LiteMessage)message;
      // Swaps the shared default unknown-field set for a fresh one before the throw, so the shared
      // default is not the object that gets modified.
      if (liteMessage.unknownFields == UnknownFields.DEFAULT_INSTANCE) {
         liteMessage.unknownFields = UnknownFields.newInstance();
      }

      throw ProtoFailures.unsupportedError(message);
   }

   @Override
   public final int hashCodeOf(LiteMessage message) {
      this.unknownFieldSchema.getClass();
      // Hash and equality both use only the unknown fields, so messages that compare equal also
      // hash alike.
      return message.unknownFields.hashCode();
   }

   @Override
   public final boolean equalsOf(LiteMessage message, LiteMessage other) {
      this.unknownFieldSchema.getClass();
      return message.unknownFields.equals(other.unknownFields);
   }

   @Override
   public final int serializedSize(LiteMessage message) {
      this.unknownFieldSchema.getClass();
      UnknownFields fields = message.unknownFields;
      // -1 marks a size that has not been computed yet.
      int cached = fields.memoizedSize;
      if (cached != -1) {
         return cached;
      }

      int size = 0;
      // each entry: two group tags, the type id field and the payload bytes
      for (int index = 0; index < fields.count; index++) {
         // A tag's low three bits hold the wire type, so shifting right by three leaves the field
         // number. For example, tag 0x1A gives field 3.
         int fieldNumber = fields.tags[index] >>> 3;
         BytePayload payload = (BytePayload)fields.objects[index];
         int groupTagsSize = OutputSizes.computeTagSize(1) * 2;
         int typeIdTagSize = OutputSizes.computeTagSize(2);
         // For example, field number 5 contributes computeVarintSize(5), one field-2 tag and two
         // field-1 tags, plus the field-3 bytes size added below.
         int entrySize = OutputSizes.computeVarintSize(fieldNumber) + typeIdTagSize + groupTagsSize;
         size += OutputSizes.computeBytesSize(3, payload) + entrySize;
      }

      // Caching the total lets later calls return it through the -1 check without looping again.
      fields.memoizedSize = size;
      return size;
   }

   @Override
   public final void writeTo(Object message, FlowHolder writer) {
      ((LiteExtensionHandler)this.extensionSchema).getClass();
      ProtoFailures.throwUnsupported(message);
      throw null;
   }
}
