/*
 * Renders one selectable box styled as a surface and runs the given content inside it. The
 * modifier chain stacks a minimum size, a surface with color, shape and elevation, and a
 * selectable modifier with a ripple, all wrapped in child semantics. It then emits a layout node
 * by hand: start a reusable node, create or reuse it, set the measure policy, locals, key hash and
 * modifier, run the content, and end the node. The content must run before endNode so that what it
 * emits becomes children of this box.
 */
package com.zenritec.app.ui

class ContentLambda4(val modifier: ComposeModifier, val style: TimerProvider, val colorValue: Long, val strokeWidth: Float, val shape: BorderSpec, val enabled: Boolean, val interactionSource: EventChannel, val checked: Boolean, val onClick: () -> Unit, val borderWidth: Float, val content: ComposableLambda2) :
    Function2<UiComposer, Int, Unit> {
    // Emits a box node holding the clickable surface and invokes the content inside it.
    override fun invoke(p1: UiComposer, p2: Int) {
        // If the composer reports that nothing needs recomposing, the else branch skips to the
        // group end and the earlier output is kept.
        if (p1.shouldExecute(p2 and 1, p2 and 3 != 2)) {
            val sizedModifier = modifier.then(MinimumSizeElement)
            val backgroundColor = SurfaceHelpers.surfaceColor(colorValue, strokeWidth, p1)
            val density = p1.consume(UiCompositionLocals.localDensity) as DensityScope
            // borderWidth is converted to pixels with the current density and passed to the
            // surface as its elevation.
            val elevationPx = density.toPx(borderWidth)
            val surfaceModifier = SurfaceHelpers.surface(sizedModifier, style, backgroundColor, shape, elevationPx)
            val indication = RippleFactory.create(0.0f, 7, 0L, false)
            val containerModifier = ComposeErrors.childSemantics(
                ComposeErrors.selectable(surfaceModifier, enabled, interactionSource, indication, checked, null, onClick)
            )
            val measurePolicy = BoxLayout.measurePolicy(Alignments.topStart, true)
            val keyHash = p1.compoundKeyHash()
            val localMap = p1.currentLocalMap()
            val materializedModifier = ModifierUtils.materialize(p1, containerModifier)
            val nodeFactory = NodeSetters.nodeFactory
            // A node can only be emitted while an applier is present, so a missing applier raises
            // an error before any node is started.
            if (p1.applier() == null) {
                ComposeErrors.invalidApplier()
            }
            p1.startReusableNode()
            // On first composition a new node is created, and on later passes the existing node is
            // reused.
            if (p1.inserting()) {
                p1.createNode(nodeFactory)
            } else {
                p1.useNode()
            }
            NodeUpdater.set(p1, measurePolicy, NodeSetters.setMeasurePolicy)
            NodeUpdater.set(p1, localMap, NodeSetters.setLocalMap)
            val setKeyHash = NodeSetters.setKeyHash
            // The key hash is only written when the node is new or the remembered hash differs,
            // which avoids a redundant write on each recomposition.
            if (p1.inserting() || p1.rememberedValue() != keyHash) {
                ComposeSupport.updateKeyHash(keyHash, p1, keyHash, setKeyHash)
            }
            NodeUpdater.set(p1, materializedModifier, NodeSetters.setModifier)
            content.invoke(p1, 0)
            p1.endNode()
        } else {
            p1.skipToGroupEnd()
        }
    }
}
