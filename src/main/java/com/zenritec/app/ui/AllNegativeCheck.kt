package com.zenritec.app.ui

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

/**
 * Returns true when every signed field is either flagged by its policy or matches the value,
 * and at least one field is flagged.
 */
class AllNegativeCheck(
    @JvmField val structure: SignedFormatStructure,
) : FunctionReferenceImpl(
    1,
    Intrinsics.Kotlin::class.java,
    "checkIfAllNegative",
    "formatter\$checkIfAllNegative(Lkotlinx/datetime/internal/format/SignedFormatStructure;Ljava/lang/Object;)Z",
    0
), Function1<Any?, Any?> {
    /**
     * Stops at the first unflagged field that fails to match and returns false.
     */
    override fun invoke(obj: Any?): Any? {
        var seenFlagged = false
        for (field in structure.signedFields) {
            // Only a value equal to true counts as flagged. Null or any other value falls through
            // to the match check.
            if (field.getPolicy().accessor.get(obj) == true) {
                seenFlagged = true
                continue
            }
            if (!field.matches(obj)) {
                return false
            }
        }
        // An empty field list gives false, as do fields that all match but none is flagged.
        return seenFlagged
    }
}
