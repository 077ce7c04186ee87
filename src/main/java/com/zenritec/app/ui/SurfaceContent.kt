/*
 * Emits a row of nodes through the composer, with backgroundColor choosing the layout. Value 0
 * builds a row with Spacing 16 padding holding a 24-unit icon, a spacer, a weighted column with
 * the fixed heading "DNS over HTTPS (DoH)" above the title text, and a 20-unit chevron. Any other
 * value puts title itself in the heading style and places a weight-1 spacer before the chevron.
 * Each node is opened with startNode, created or reused, given its policy, locals, key hash and
 * modifier, and closed with endNode after its children.
 */
package com.zenritec.app.ui

class SurfaceContent(
    @JvmField val icon: VectorIcon,
    @JvmField val title: String,
    @JvmField val backgroundColor: Int,
) : (SurfaceScope, NodeComposer, Int) -> Unit {

    override fun invoke(scope: SurfaceScope, composer: NodeComposer, changed: Int) {
        val rowAlignment = Alignments.rowAlignment
        val modifier = EmptyModifier
        when (backgroundColor) {
            0 -> {
                // When changed and 0x11 equals 16, for example changed = 16, the second argument
                // is false; whenever shouldRun returns false the whole group is skipped through
                // skipGroup.
                if (composer.shouldRun(changed and 1, (changed and 0x11) != 16)) {
                    val padding = Spacing(16f)
                    val rowModifier = padded(modifier, padding)
                    val rowPolicy = rowPolicy(Arrangements.start, rowAlignment, composer, 48)
                    val rowKey = composer.keyHash()
                    // Folds the 64-bit key into an Int by xoring its high half into the low half,
                    // so a key of 0x0000000100000002 gives 3.
                    val rowHash = (rowKey xor (rowKey ushr 32)).toInt()
                    val rowLocals = composer.currentLocals()
                    val rowNodeModifier = materialize(composer, rowModifier)
                    val factory = NodeOps.factory
                    // Node emission needs an applier, so a null one goes to invalidApplier before
                    // startNode.
                    if (composer.applier() == null) {
                        invalidApplier()
                    }
                    composer.startNode()
                    // While inserting, a new node comes from the shared factory; otherwise the
                    // existing node is reused.
                    if (composer.isInserting()) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setPolicy = NodeOps.setPolicy
                    // Updates run in this order: measure policy, composition locals, key hash, key
                    // hash action, then modifier.
                    updateNode(composer, rowPolicy, setPolicy)
                    val setLocals = NodeOps.setLocals
                    updateNode(composer, rowLocals, setLocals)
                    val setKeyHash = NodeOps.setKeyHash
                    updateNode(composer, rowHash, setKeyHash)
                    val keyHashAction = NodeOps.keyHashAction
                    runNodeAction(composer, keyHashAction)
                    val setModifier = NodeOps.setModifier
                    updateNode(composer, rowNodeModifier, setModifier)
                    val iconModifier = sized(modifier, Spacing(24f))
                    drawIcon(icon, null, iconModifier, 0L, composer, 432, 8)
                    addSpacer(composer, widened(modifier, padding))
                    if (!(1.0f > 0.0)) {
                        throwInvalidArgument("invalid weight; must be greater than zero")
                    }
                    // coerceAtMost caps the weight at Float.MAX_VALUE, which leaves 1 unchanged.
                    val weight = WeightModifier(1.0f.coerceAtMost(Float.MAX_VALUE), true)
                    val columnPolicy = columnPolicy(Arrangements.top, Alignments.columnAlignment, composer, 0)
                    val columnKey = composer.keyHash()
                    val columnHash = (columnKey xor (columnKey ushr 32)).toInt()
                    val columnLocals = composer.currentLocals()
                    val columnNodeModifier = materialize(composer, weight)
                    if (composer.applier() == null) {
                        invalidApplier()
                    }
                    composer.startNode()
                    if (composer.isInserting()) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    updateNode(composer, columnPolicy, setPolicy)
                    updateNode(composer, columnLocals, setLocals)
                    // The column passes both the key hash setter and the key hash action in one
                    // applyKeyHash call, where the row issues them as separate steps.
                    applyKeyHash(columnHash, composer, setKeyHash, composer, keyHashAction)
                    updateNode(composer, columnNodeModifier, setModifier)
                    val typography = typographyLocal
                    // Both styles are read from the typography local at this point, so the heading
                    // uses titleStyle and the title below it uses bodyStyle.
                    val titleStyle = (composer.read(typography) as TextStyles).titleStyle
                    // The heading text is fixed rather than taken from title, and uses the medium
                    // font weight.
                    suspendFold(
                        "DNS over HTTPS (DoH)", null, 0L, 0L, null, FontWeightValue.medium, null, 0L, null, 0L, 0, false, 0, 0,
                        null, titleStyle, composer, 196608, 0, 65502
                    )
                    val bodyStyle = (composer.read(typography) as TextStyles).bodyStyle
                    suspendFold(title, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 0, 0, 65534)
                    // This endNode closes the column; the second one, after the chevron, closes
                    // the row.
                    composer.endNode()
                    drawIcon(chevronRightIcon(), null, sized(modifier, Spacing(20f)), 0L, composer, 432, 8)
                    composer.endNode()
                } else {
                    composer.skipGroup()
                }
            }

            else -> {
                if (composer.shouldRun(changed and 1, (changed and 0x11) != 16)) {
                    val padding = Spacing(16f)
                    val rowModifier = padded(modifier, padding)
                    val rowPolicy = rowPolicy(Arrangements.start, rowAlignment, composer, 48)
                    val rowKey = composer.keyHash()
                    val rowHash = (rowKey xor (rowKey ushr 32)).toInt()
                    val rowLocals = composer.currentLocals()
                    val rowNodeModifier = materialize(composer, rowModifier)
                    val factory = NodeOps.factory
                    if (composer.applier() == null) {
                        invalidApplier()
                    }
                    composer.startNode()
                    if (composer.isInserting()) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    updateNode(composer, rowPolicy, NodeOps.setPolicy)
                    updateNode(composer, rowLocals, NodeOps.setLocals)
                    updateNode(composer, rowHash, NodeOps.setKeyHash)
                    runNodeAction(composer, NodeOps.keyHashAction)
                    updateNode(composer, rowNodeModifier, NodeOps.setModifier)
                    val iconModifier = sized(modifier, Spacing(24f))
                    drawIcon(icon, null, iconModifier, 0L, composer, 432, 8)
                    addSpacer(composer, widened(modifier, padding))
                    // Here title itself takes the heading style and medium weight, with no second
                    // line of text.
                    val titleStyle = (composer.read(typographyLocal) as TextStyles).titleStyle
                    val medium = FontWeightValue.medium
                    suspendFold(
                        title, null, 0L, 0L, null, medium, null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 196608, 0,
                        65502
                    )
                    if (!(1.0f > 0.0)) {
                        throwInvalidArgument("invalid weight; must be greater than zero")
                    }
                    // A weight-1 spacer sits between title and chevron, in place of the weighted
                    // column used when backgroundColor is 0.
                    addSpacer(composer, WeightModifier(1.0f.coerceAtMost(Float.MAX_VALUE), true))
                    drawIcon(chevronRightIcon(), null, sized(modifier, Spacing(20f)), 0L, composer, 432, 8)
                    // Only one node was started in this branch, so a single endNode closes the
                    // row.
                    composer.endNode()
                } else {
                    composer.skipGroup()
                }
            }
        }
    }
}
