/*
 * An edit command that ends text composition on a buffer; all instances behave alike, so equality
 * and hashing depend only on the type.
 */
package com.zenritec.app.ui;

import kotlin.jvm.internal.Reflection;

public final class FinishComposingTextCommand implements EditCommand {
    @Override
    public final void apply(EditingBuffer editingBuffer) {
        // Setting both bounds to -1 clears the composition range without touching any other buffer
        // field.
        editingBuffer.compositionStart = -1;
        editingBuffer.compositionEnd = -1;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof FinishComposingTextCommand;
    }

    @Override
    public final int hashCode() {
        // Since every instance equals every other, the hash comes from the class alone.
        return Reflection.getOrCreateKotlinClass(FinishComposingTextCommand.class).hashCode();
    }

    @Override
    public final String toString() {
        return "FinishComposingTextCommand()";
    }
}
