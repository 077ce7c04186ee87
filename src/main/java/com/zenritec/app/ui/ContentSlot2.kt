/*
 * Wraps its content in a single box-style layout node. It attaches a remembered state callback to
 * the incoming modifier, then creates or reuses the node. It pushes the measure policy,
 * composition locals, key hash and modifier into the node, then renders content with delayMillis
 * and animationSpec before closing it. When the composer reports nothing to redo, it skips the
 * whole group.
 */
package com.zenritec.app.ui

class ContentSlot2(
    state: MutableState3,
    val delayMillis: Long,
    val animationSpec: TextStyle,
    val content: Function2<*, *, *>
) : Function3<Any?, Any?, Any?, Any?> {
    val state: ObservableState = state

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val modifier = p1 as Modifier
        val composer = p2 as Composer
        var changed = (p3 as Number).toInt()
        // When neither bit of mask 6 is set, record 4 if the modifier changed and 2 if not. With
        // changed 0 and an unchanged modifier this gives 2, and 2 and 0x13 is 2, not 18, so the
        // body still runs.
        if ((changed and 6) == 0) {
            changed = changed or (if (composer.changed(modifier)) 4 else 2)
        }
        if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
            val sourceMarker = CompositionMarkers.DEFAULT
            val state = this.state
            val stateChanged = composer.changed(state)
            var visibilityState = composer.rememberedValue()
            // The callback is rebuilt only when the state object differs or nothing was stored
            // yet, so an unchanged state keeps the same callback instance across recompositions.
            if (stateChanged || visibilityState === ComposerConstants.EMPTY) {
                visibilityState = StateUpdater(4, state)
                composer.updateRememberedValue(visibilityState)
            }
            val observedModifier = ModifierListeners.withCallback(modifier, visibilityState as Function1<*, *>)

            // Box-like layout node: top-start alignment, min constraints not propagated
            val measurePolicy = BoxLayout.measurePolicy(AlignmentsHolder.topStart, false)
            val keyHash = composer.currentCompositeKeyHash()
            val localMap = composer.currentCompositionLocalMap()
            val materialized = ModifierMaterializer.materialize(composer, observedModifier)
            val nodeFactory = UiNodeSetters.nodeFactory
            if (composer.applier() == null) {
                ComposeErrors.invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            if (composer.inserting()) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, measurePolicy, UiNodeSetters.setMeasurePolicy)
            NodeUpdater.set(composer, localMap, UiNodeSetters.setLocalMap)
            val setKeyHash = UiNodeSetters.setKeyHash
            if (composer.inserting() || composer.rememberedValue() != keyHash) {
                KeyHashUpdater.apply(keyHash, composer, keyHash, setKeyHash)
            }
            NodeUpdater.set(composer, materialized, UiNodeSetters.setModifier)
            TextFieldAlignment.render(delayMillis, animationSpec, content, composer, 0)
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
