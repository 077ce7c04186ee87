/*
 * Implements several builder DSL interfaces on top of one PathBuilder, turning calls into
 * directive objects added there, so entries follow call order. addStructure, addFormat and
 * addWrapped differ only in parameter type and each calls actualBuilder.add. Text, optional groups
 * and alternatives are delegated to ModifierUtils with this builder as the target. addBuilder
 * returns a new StructureBuilder over a new PathBuilder(2), so nested content does not go into
 * this builder.
 */
package com.zenritec.app.ui

// Every format call wraps its directive and appends it to the underlying builder.
class StructureBuilder(override val actualBuilder: PathBuilder) : PlaybackComponent, OptionalScope,
    NamesBuilder, DescriptorDsl.DescriptorDslHost {

    fun addStructure(structure: DataSource) {
        actualBuilder.add(structure)
    }

    fun addFormat(structure: DataSource) {
        actualBuilder.add(structure)
    }

    fun addWrapped(structure: StructureWrapper) {
        actualBuilder.add(structure)
    }

    override fun addText(string: String) {
        ModifierUtils.literal(this, string)
    }
    override fun addSpaces() {
        addWrapped(StructureWrapper(SpacesDirective(1, 9)))
    }
    override fun addBreak() {
        addFormat(StructureWrapper(BreakDirective()))
    }
    override fun addTrim() {
        // The trim directive gets an extra TrimWrapper layer around its StructureWrapper.
        addFormat(TrimWrapper(StructureWrapper(TrimDirective())))
    }
    override fun addLine() {
        addStructure(StructureWrapper(LineDirective(PaddingValues.ZERO)))
    }
    override fun addLayoutFormat(format: StructuredFormat) {
        // A format without a structure adds nothing.
        if (format.hasStructure()) {
            addFormat(format.structure)
        }
    }
    override fun addBuilder(): PlaybackComponent {
        return StructureBuilder(PathBuilder(2))
    }
    override fun addGroup(integer: String, block: NamesBuilder.() -> Unit) {
        ModifierUtils.optional(this, integer, block)
    }

    override fun addGroupOf(
        vararg formats: NamesBuilder.() -> Unit,
        block: NamesBuilder.() -> Unit
    ) {
        ModifierUtils.alternatives(this, *formats, block = block)
    }

    override fun addEmpty() {
        addStructure(StructureWrapper(EmptyDirective()))
    }
    override fun addNames(names: NameTable) {
        addStructure(StructureWrapper(NamesDirective(names)))
    }
    override fun addNewline() {
        addWrapped(StructureWrapper(NewlineDirective()))
    }
    override fun addSeparator() {
        addWrapped(StructureWrapper(SeparatorDirective()))
    }
    override fun addEnd() {
        addWrapped(StructureWrapper(EndDirective()))
    }
    override fun addPadding(padding: PaddingValues) {
        addStructure(StructureWrapper(PaddingDirective(padding)))
    }
    override fun addNameSet(names: NameSet) {
        addStructure(StructureWrapper(NameSetDirective(names)))
    }
    override fun addCollapse() {
        addFormat(StructureWrapper(CollapseDirective()))
    }
    override fun addRaw(format: FormatSpec) {
        // Any FormatSpec that is not a StructuredFormatSpec adds nothing.
        if (format is StructuredFormatSpec) addStructure(format.structure)
    }
}
