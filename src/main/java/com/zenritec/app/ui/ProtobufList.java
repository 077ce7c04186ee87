/*
 * Random-access list that can be made immutable and copied mutably with a chosen capacity.
 */
package com.zenritec.app.ui;

import java.util.List;
import java.util.RandomAccess;

public interface ProtobufList<E> extends List<E>, RandomAccess {
    boolean isModifiable();

    void makeImmutable();

    ProtobufList mutableCopyWithCapacity(int i);
}
