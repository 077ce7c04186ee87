/*
 * Holds the metadata of one archive entry in public, mutable fields: its name, flags for stream,
 * directory and anti-item, three optional timestamps and optional attributes and CRC, each paired
 * with a presence flag, a size and a list of extra properties. Equality compares every field, and
 * compares the property lists element by element. The hash uses only the name, which stays
 * consistent with equals because equal entries always have equal names. setProperties is the path
 * for replacing the property list with a read-only one.
 */
package com.zenritec.app.ui;

import java.nio.file.attribute.FileTime;
import java.util.Collections;
import java.util.Objects;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class ArchiveEntry implements ArchiveItem {
    /**
     * Shared zero-length array, so callers can return an empty result without allocating.
     */
    public static final ArchiveEntry[] EMPTY_ARRAY = new ArchiveEntry[0];
    public String name;
    public boolean hasStream;
    public boolean directory;
    public boolean antiItem;
    public boolean hasCreationTime;
    public boolean hasLastModifiedTime;
    public boolean hasAccessTime;
    public FileTime creationTime;
    public FileTime lastModifiedTime;
    public FileTime accessTime;
    public boolean hasAttributes;
    public int attributes;
    public boolean hasCrc;
    public long crc;
    public long size;
    public List<EntryProperty> properties;

    @Override
    public final boolean equals(Object obj) {
        boolean z = true;
        if (this == obj) {
            return true;
        }
        if (obj != null && ArchiveEntry.class == obj.getClass()) {
            ArchiveEntry archiveEntry = (ArchiveEntry) obj;
            // Objects.equals treats two null names or timestamps as equal, so entries that both
            // lack a value still match.
            if (Objects.equals(this.name, archiveEntry.name) && this.hasStream == archiveEntry.hasStream && this.directory == archiveEntry.directory && this.antiItem == archiveEntry.antiItem && this.hasCreationTime == archiveEntry.hasCreationTime && this.hasLastModifiedTime == archiveEntry.hasLastModifiedTime && this.hasAccessTime == archiveEntry.hasAccessTime && Objects.equals(this.creationTime, archiveEntry.creationTime) && Objects.equals(this.lastModifiedTime, archiveEntry.lastModifiedTime) && Objects.equals(this.accessTime, archiveEntry.accessTime) && this.hasAttributes == archiveEntry.hasAttributes && this.attributes == archiveEntry.attributes && this.hasCrc == archiveEntry.hasCrc && this.crc == archiveEntry.crc && this.size == archiveEntry.size) {
                List<EntryProperty> list = this.properties;
                List<EntryProperty> list2 = archiveEntry.properties;
                // A null property list matches only another null list, never an empty one.
                if (list == null) {
                    if (list2 != null) {
                        z = false;
                    }
                } else if (list2 != null) {
                    // Walks both lists in step and stops at the first mismatch; lists of different
                    // length are unequal, for example [a, b] against [a] fails when the second has
                    // no element to pair with b.
                    Iterator it = list2.iterator();
                    Iterator it2 = list.iterator();
                    while (true) {
                        if (!it2.hasNext()) {
                            z = !it.hasNext();
                            break;
                        }
                        EntryProperty property = (EntryProperty) it2.next();
                        if (!it.hasNext() || !property.equals(it.next())) {
                            z = false;
                            break;
                        }
                    }
                } else {
                    z = false;
                }
                return z;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        String str = this.name;
        // Entries with the same name share a hash and are then told apart by equals; a null name
        // hashes to 0.
        return str == null ? 0 : str.hashCode();
    }

    public final void setProperties(Iterable<EntryProperty> list) {
        if (list != null) {
            LinkedList linkedList = new LinkedList();
            // The list filled through CollectingConsumer is wrapped read-only, so the properties
            // field cannot be changed through that wrapper.
            list.forEach(new CollectingConsumer(linkedList, 2));
            this.properties = Collections.unmodifiableList(linkedList);
        } else {
            // Passing null clears the properties, which equals then treats as matching only
            // another null list.
            this.properties = null;
        }
    }
}
