/*
 * Emits one column-layout node and composes the wrapped content inside it, as the body of an
 * icon-button slot. When the changed flags allow it and the composer can skip, the whole call is
 * skipped. Otherwise it opens groups, creates or reuses the node, writes the measure policy,
 * locals and key hash into it, and runs the materializer. It then runs the content and closes the
 * node and groups in reverse order.
 */
package com.zenritec.app.ui

class ComposableContentLambda(val content: ComposableLambda2) :
    Function3<IconButtonScope, UiComposer, Int, Unit> {

    override fun invoke(
        scope: IconButtonScope,
        composer: UiComposer,
        changed: Int
    ) {
        // With changed = 16, 16 and 0x11 gives 16, so the call may be skipped. With changed = 17
        // the result is 17, so the content is composed again.
        if ((changed and 0x11) == 16 && composer.canSkip()) {
            composer.skipGroup()
        } else {
            composer.startGroup(-483455358)
            val measurePolicy = ColumnPolicies.measurePolicy(LayoutArrangements.defaultVertical, LayoutAlignments.defaultHorizontal, composer, 0)
            composer.startGroup(-1323940314)
            val keyHash = composer.compositeKeyHash()
            val locals = composer.currentLocals()
            val factory = NodeUpdaters.create
            val materializer = NodeMaterializer.of(ModifierRoot.EMPTY)
            if (composer.applier() == null) {
                ComposeErrors.failMissingApplier()
            }
            composer.startNode()
            if (composer.isInserting()) {
                composer.createNode(factory)
            } else {
                composer.reuseNode()
            }
            NodeUpdater.set(composer, measurePolicy, NodeUpdaters.setMeasurePolicy)
            NodeUpdater.set(composer, locals, NodeUpdaters.setLocals)
            val setKeyHash = NodeUpdaters.setKeyHash
            // The key hash is written only when the node is being inserted or the remembered value
            // differs, which avoids a write on every recomposition.
            if (composer.isInserting() || composer.rememberedValue() != keyHash) {
                ComposeHelpers.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            materializer.invoke(UpdaterScope.of(composer), composer, 0)
            composer.startGroup(2058660585)
            content.invoke(ContentScope, composer, 6)
            // The end calls mirror the start calls: the inner group, then the node, then the two
            // outer groups. Leaving any of them out would unbalance the composer's group
            // structure.
            composer.endGroup()
            composer.endNode()
            composer.endGroup()
            composer.endGroup()
        }
    }
}
