/*
 * Collects structures in one wrapped PathBuilder. spacer, startSpacer and endSpacer add directive
 * structures to it directly, while section, sections and text delegate to ModifierUtils with this
 * builder passed in.
 */
package com.zenritec.app.ui

/** Builder that adds structures to the wrapped [PathBuilder]. */
class ContainerBuilder(@JvmField val actualBuilder: PathBuilder) : NamesBuilder, OptionalScope {
    override fun getBuilder(): PathBuilder = actualBuilder

    override fun section(root: String, items: OptionalSection.() -> Unit) = ModifierUtils.section(
        this,
        root,
        items
    )

    override fun sections(
        alternatives: Array<out (OptionalSection.() -> Unit)>,
        items: OptionalSection.() -> Unit,
    ) = ModifierUtils.sections(this, alternatives, items)

    override fun spacer() {
        addStructure(BasicStructure(SpacerDirective()))
    }

    /**
     * The returned builder works over its own new PathBuilder, not over actualBuilder.
     */
    override fun newBuilder(): NamesBuilder = ContainerBuilder(PathBuilder(2))

    override fun text(
        value: String,
    ) = ModifierUtils.text(this, value)

    override fun endSpacer() {
        // Only endSpacer wraps its directive in a WrappedStructure; spacer and startSpacer add the
        // bare BasicStructure.
        addStructure(WrappedStructure(BasicStructure(EndSpacerDirective())))
    }

    override fun startSpacer() {
        addStructure(BasicStructure(StartSpacerDirective()))
    }

    fun addStructure(structure: StructureElement) {
        actualBuilder.add(structure)
    }
}
