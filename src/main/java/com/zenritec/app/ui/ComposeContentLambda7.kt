/*
 * Emits one layout node for a clickable row that fills its parent's width, then runs the caller's
 * content inside it so that content's output nests under this node. The composer must first agree
 * to run the group; otherwise the group is skipped. The node is created on first insertion and
 * reused after that. Its measure policy, locals, key hash and modifier are pushed before the
 * content runs, and endNode closes it.
 */
package com.zenritec.app.ui

class ComposeContentLambda7(
    private val modifier: UiModifier,
    private val enabled: Boolean,
    pressSource: MutablePressSource,
    private val indication: Boolean,
    private val onClick: () -> Unit,
    private val content: ComposableBlock,
) : (UiComposer, Int) -> Unit {

    private val pressSource: PressSource = pressSource

    override fun invoke(
        us: UiComposer,
        intValue: Int,
    ) {
        // The second test is (intValue and 3) != 2, because infix `and` binds tighter than `!=`.
        // For example, intValue 6 passes 0 and false, while intValue 3 passes 1 and true.
        if (us.shouldExecute(
                intValue and 1,
                intValue and 3 != 2
            )
        ) {
            val role = ClickRole.of(ClickRole.DEFAULT)
            // The click handling is applied to the caller's modifier first, and that result is
            // then widened to the full width, with fraction 1.0f.
            val rowModifier = Sizing.fillWidth(
                ComposeSupport.clickable(modifier, enabled, null, pressSource, indication, role, onClick),
                1.0f
            )
            val measurePolicy = RowLayouts.measurePolicy(Arrangements.rowArrangement, Alignments.rowAlignment, us, 54)
            val keyHash = us.currentKeyHash()
            val locals = us.currentLocals()
            val materialized = ModifierMaterializer.materialize(us, rowModifier)
            val factory = NodeSetters.constructor
            // A node can only be emitted while an applier is in place.
            if (us.applier() == null) {
                ComposeSupport.invalidApplier()
            }
            // The node is created through the constructor factory only while the composer is
            // inserting; otherwise the node already in the slot is reused.
            us.startReusableNode()
            if (us.isInserting()) {
                us.createNode(factory)
            } else {
                us.useNode()
            }
            NodeUpdater.set(us, measurePolicy, NodeSetters.setMeasurePolicy)
            NodeUpdater.set(us, locals, NodeSetters.setLocals)
            val setKeyHash = NodeSetters.setKeyHash
            // This skips the key-hash write when an existing node still holds the same hash, so a
            // reused node is only updated when its key has changed.
            if (us.isInserting() || us.rememberedValue() != keyHash) {
                KeyHashUpdates.update(keyHash, us, keyHash, setKeyHash)
            }
            NodeUpdater.set(us, materialized, NodeSetters.setModifier)
            // This runs after every setter and before endNode, so the content's nodes become
            // children of this row.
            content.invoke(RowScopeImpl, us, 6)
            us.endNode()
        } else {
            us.skipToGroupEnd()
        }
    }
}
