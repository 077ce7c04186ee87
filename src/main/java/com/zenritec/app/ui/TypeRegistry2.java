/*
 * Holds four lookup maps, each a fresh HashMap copied from a TypeRegistryBuilder when the registry
 * is constructed. Adding or removing entries in the builder afterward does not change the
 * registry. Two nested key classes pair a Class with either an ObjectIdentifier or a second
 * serialization Class. Their equals and hashCode are value-based, so two keys built from equal
 * parts find the same map entry. Their toString output names both parts in readable form for
 * messages.
 */
package com.zenritec.app.ui;

import java.util.Objects;

import java.util.HashMap;

public final class TypeRegistry2 {
    public final HashMap bindingMap;
    public final HashMap parserMap;
    public final HashMap keyMap;
    public final HashMap typeMap;

    public static class ObjectIdentifierKey {
        public final ObjectIdentifier identifier;

        public final Class type;

        /**
         * The SyntheticMarker argument is neither stored nor read.
         */
        public ObjectIdentifierKey(final Class<?> type, final ObjectIdentifier identifier, SyntheticMarker marker) {
            this.type = type;
            this.identifier = identifier;
        }

        @Override
        public final boolean equals(final Object o) {
            boolean result = true;
            if (!(o instanceof ObjectIdentifierKey)) {
                return false;
            }
            final ObjectIdentifierKey objectIdentifierKey = (ObjectIdentifierKey)o;
            // Keys are equal only when both the class and the identifier are equal. Both fields
            // must be non-null, because equals calls them directly.
            if (!objectIdentifierKey.type.equals(this.type) || !objectIdentifierKey.identifier.equals(this.identifier)) {
                result = false;
            }
            return result;
        }

        @Override
        public final int hashCode() {
            // Hashes the same two fields that equals compares, so equal keys land in the same
            // HashMap bucket.
            return Objects.hash(this.type, this.identifier);
        }

        @Override
        public final String toString() {
            final StringBuilder sb = new StringBuilder();
            // Produces the class's simple name, then ", object identifier: ", then the
            // identifier's string form.
            sb.append(this.type.getSimpleName());
            sb.append(", object identifier: ");
            sb.append(this.identifier);
            return sb.toString();
        }
    }

    public static class SerializationKey {
        public final Class type;
        public final Class serializationType;

        public SerializationKey(final Class<?> type, final Class<?> serializationType, SyntheticMarker marker) {
            this.type = type;
            this.serializationType = serializationType;
        }

        @Override
        public final boolean equals(final Object o) {
            boolean result = true;
            if (!(o instanceof SerializationKey)) {
                return false;
            }
            final SerializationKey serializationKey = (SerializationKey)o;
            // Equal only when both classes match. Subclass relationships between the classes do
            // not count as a match.
            if (!serializationKey.type.equals(this.type) || !serializationKey.serializationType.equals(this.serializationType)) {
                result = false;
            }
            return result;
        }

        @Override
        public final int hashCode() {
            return Objects.hash(this.type, this.serializationType);
        }

        @Override
        public final String toString() {
            final StringBuilder sb = new StringBuilder();
            sb.append(this.type.getSimpleName());
            sb.append(" with serialization type: ");
            // Example: a key of String with Integer prints "String with serialization type:
            // Integer".
            sb.append(this.serializationType.getSimpleName());
            return sb.toString();
        }
    }

    public TypeRegistry2(TypeRegistryBuilder builder, SyntheticMarker marker) {
        // Each copy is shallow: keys and values are shared with the builder, but the two maps have
        // separate entry sets.
        this.typeMap = new HashMap<Object, Object>(builder.typeMap);
        this.bindingMap = new HashMap<Object, Object>(builder.bindingMap);
        this.keyMap = new HashMap<Object, Object>(builder.keyMap);
        this.parserMap = new HashMap<Object, Object>(builder.parserMap);
    }
}
