/*
 * Wraps a StructureWrapper so that the sign matchers of its fields act as one signed unit. The
 * constructor gathers the matchers and rejects a format that has none. The formatter pairs the
 * delegate formatter with an AllNegativeCheck on this wrapper. The parser runs a sign check before
 * the delegate parser. Equality depends only on the wrapped format.
 */
package com.zenritec.app.ui

class SignedFormatStructure(
    val format: StructureWrapper
) : HtmlNodeVisitor {
    val signedFields: Set<SelectionMatcher>

    init {
        val present = buildList<FieldFormat> { BuiltinStructureTypes.collectFields(this, format) }
        val collected = mutableListOf<SelectionMatcher>()
        for (decl in present) {
            decl.field().sign()?.let { matcher ->
                collected.add(matcher)
            }
        }
        // toSet drops duplicate matchers, so two fields sharing one matcher count once before the
        // emptiness check.
        this.signedFields = collected.toSet()
        require(signedFields.isNotEmpty()) { "Signed format must contain at least one field with a sign" }
    }
    override fun formatter(): TypedMarker4 {
        return StructureMatch(format.structure.formatter(), AllNegativeCheck(this))
    }

    override fun parser(): ChainedOperations {
        val signedNameCheck = SignedNameCheck(
            producesSigned = ReferenceBinding(this, 12),
            description = "sign for $signedFields"
        )
        val createdBy = ChainedOperations(listOf(signedNameCheck), emptyList())
        val delegateStructure = format.structure.parser()
        return StructureFactory.concatenate(listOf(createdBy, delegateStructure))
    }

    override fun equals(other: Any?): Boolean {
        if (other is com.zenritec.app.ui.SignedFormatStructure) {
            return format == other.format
        }
        return false
    }

    override fun hashCode(): Int {
        return format.structure.hashCode() * 31 + true.hashCode()
    }

    override fun toString(): String = "SignedFormatStructure($format)"
}
