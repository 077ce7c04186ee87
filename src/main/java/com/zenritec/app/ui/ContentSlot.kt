/*
 * Emits one layout node that uses a box measure policy and hosts a content lambda. When the
 * composer cannot skip, it builds a modifier from the channel and starts a new node or reuses the
 * existing one. It then writes the measure policy, locals, key hash and modifier to the node,
 * calls content with the data and closes the node. Otherwise the whole group is skipped.
 */
package com.zenritec.app.ui

class ContentSlot(
    val channel: ChannelEvent?,
    val content: ComposableFunction,
    val data: ScreenData,
) : Function2<Composer, Int, Unit> {
    override fun invoke(us: Composer, intValue: Int) {
        if (us.shouldRun(intValue and 1, (intValue and 3) != 2)) {
            val local = ComposerSingletons.local
            val key = ElementKeys.DEFAULT
            val channelLambda = SwitchLambda(channel, 4)
            val element = ModifierElement(key, channelLambda)
            val measurePolicy = BoxLayouts.measurePolicy(Alignments.DEFAULT, false)
            val keyHash = us.currentKeyHash()
            val locals = us.localsMap()
            val modifier = Modifiers.materialize(us, element)
            val factory = UiNodeOps.factory
            // A null applier is reported before the node is started.
            if (us.applier() == null) {
                ComposeErrors.invalidApplier()
            }
            us.startNode()
            if (us.isInserting()) {
                us.createNode(factory)
            } else {
                us.reuseNode()
            }
            NodeUpdater.set(us, measurePolicy, UiNodeOps.setMeasurePolicy)
            NodeUpdater.set(us, locals, UiNodeOps.setLocals)
            val setKeyHash = UiNodeOps.setKeyHash
            // The key hash is written only on insertion or when the remembered value differs,
            // which avoids a redundant update on recomposition.
            if (us.isInserting() || us.rememberedValue() != keyHash) {
                NodeKeys.updateKeyHash(keyHash, us, keyHash, setKeyHash)
            }
            NodeUpdater.set(us, modifier, UiNodeOps.setModifier)
            content.invoke(
                data,
                us,
                6,
            )
            us.endNode()
        } else {
            us.skipToGroupEnd()
        }
        return Unit
    }
}
