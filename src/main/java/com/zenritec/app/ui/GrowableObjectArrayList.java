/*
 * An array-backed object list. Every mutation first calls ensureMutable and then bumps modCount.
 * Reads and writes are bounds-checked against the logical size, not against the array length,
 * which may be larger. When the array is full, capacity grows to about one and a half times plus
 * one. EMPTY is a shared instance over a zero-length array, created immutable.
 */
package com.zenritec.app.ui;

import java.util.Arrays;
import java.util.RandomAccess;

public final class GrowableObjectArrayList extends MutableListBase implements RandomAccess {
    public static final GrowableObjectArrayList EMPTY;
    public Object[] array;
    public int size;

    static {
        GrowableObjectArrayList emptyList = new GrowableObjectArrayList(new Object[0], 0, false);
        EMPTY = emptyList;
    }

    public GrowableObjectArrayList(Object[] array, int size, boolean mutable) {
        this.mutable = mutable;
        this.array = array;
        this.size = size;
    }

    @Override
    public final boolean add(Object element) {
        ensureMutable();
        int i = this.size;
        Object[] currentArray = this.array;
        if (i == currentArray.length) {
            // Growth example: a full array of 4 grows to 4*3/2+1 = 7 slots. A zero-length array
            // grows to 1 slot, so growth always makes room for the new element.
            this.array = Arrays.copyOf(currentArray, (i * 3) / 2 + 1);
        }
        this.array[this.size++] = element;
        this.modCount++;
        return true;
    }

    @Override
    public final CopyableList mutableCopyWithCapacity(final int index) {
        // The requested capacity must hold every current element, so a value below size throws.
        if (index < this.size) {
            throw new IllegalArgumentException();
        }
        // Arrays.copyOf pads the extra slots with nulls. The check above ensures that no live
        // element is cut off.
        Object[] coppiedArray = Arrays.copyOf(this.array, index);
        return new GrowableObjectArrayList(coppiedArray, this.size, true);
    }

    public final void ensureIndexInRange(final int index) {
        // Valid indices run from 0 to size-1. The array slots past size are never reachable
        // through this check.
        if (index < 0 || index >= this.size) {
            final StringBuilder sb = MessageBuilders.build(index, "Index:", ", Size:");
            sb.append(this.size);
            throw new IndexOutOfBoundsException(sb.toString());
        }
    }

    @Override
    public final Object get(final int index) {
        this.ensureIndexInRange(index);
        return this.array[index];
    }

    @Override
    public final Object remove(final int index) {
        this.ensureMutable();
        this.ensureIndexInRange(index);
        final Object[] array = this.array;
        final Object result = array[index];
        final int size = this.size;
        // Elements after the removed one shift left by one place. Removing the last element needs
        // no copy.
        if (index < size - 1) {
            System.arraycopy(array, index + 1, array, index, size - index - 1);
        }
        --this.size;
        ++this.modCount;
        return result;
    }

    @Override
    public final Object set(final int index, final Object obj) {
        this.ensureMutable();
        this.ensureIndexInRange(index);
        final Object[] array = this.array;
        final Object result = array[index];
        array[index] = obj;
        ++this.modCount;
        return result;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final void add(final int index, final Object obj) {
        this.ensureMutable();
        // Insertion also accepts index == size, which appends.
        if (index < 0 || index > this.size) {
            final StringBuilder sb = MessageBuilders.build(index, "Index:", ", Size:");
            sb.append(this.size);
            throw new IndexOutOfBoundsException(sb.toString());
        }
        final int size = this.size;
        final Object[] array = this.array;
        // With spare room, the tail shifts right in place. Example: size 3 and index 1 moves the
        // elements at 1..2 to 2..3, which frees slot 1.
        if (size < array.length) {
            System.arraycopy(array, index, array, index + 1, size - index);
        } else {
            // When the array is full, a larger array is allocated and the elements before and
            // after index are copied around a one-slot gap.
            final Object[] grown = new Object[(size * 3) / 2 + 1];
            System.arraycopy(array, 0, grown, 0, index);
            System.arraycopy(this.array, index, grown, index + 1, this.size - index);
            this.array = grown;
        }
        this.array[index] = obj;
        ++this.size;
        ++this.modCount;
    }

}
