/*
 * Builds composable content for three modes chosen by the constructor used. Mode 0 reads a
 * ListState, turns its initial and current values into 0 or 1 by comparing them with the target
 * held in third, and passes both plus an animation spec to ListScreen.createChild. It then emits a
 * box node whose layer block follows that child and places content inside it. Each remembered
 * value is rebuilt only when the composer reports the state or child changed, or when its slot is
 * still empty. Modes 1 and 2 forward the three stored values and content to another composable
 * with fixed change flags.
 */
package com.zenritec.app.ui

// Mode 0 emits a box whose layer follows a child transition of [first];
// modes 1 and 2 re-invoke a composable with updated change flags.
class ComposeLambda6 private constructor(
    val mode: Int,
    val content: ComposableBlock,
    val first: Any?,
    val second: Any?,
    val third: Any?,
) : Function2<ComposerHandle, Int, Unit> {

    /**
     * Builds a mode 1 instance with key, style and colors in first, second and third; the flags
     * argument is not stored.
     */
    constructor(key: ContentKey, style: ContentStyle, colors: ContentColors, content: ComposableBlock, flags: Int) :
        this(1, content, key, style, colors)

    /**
     * Dispatches on mode; any mode other than 0 or 1 takes the slot layout branch.
     */
    override fun invoke(composer: ComposerHandle, changed: Int) {
        when (mode) {
            0 -> {
                // Runs only when the composer agrees, passing bit 0 of changed and whether the low
                // two bits differ from 2; otherwise the group is skipped at the end.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val state = first as ListState
                    val specLambda = SpecLambda(second as AnimSpec)
                    // Seeking decides whether the initial value is remembered or read fresh on
                    // every pass.
                    val g = state.isSeeking()
                    val holder = state.holder
                    val empty = ComposerSentinel.EMPTY

                    val initial = if (!g) {
                        composer.startGroup(1666573488)
                        val changedState = composer.hasChanged(state)
                        var rememberedValue = composer.readRemembered()
                        // Re-reads the holder only when the state object changed or nothing has
                        // been remembered yet.
                        if (changedState || rememberedValue === empty) {
                            // Read the current state without registering a snapshot read
                            val snapshot = SnapshotHandle.currentSnapshot()
                            val observer = snapshot?.readObserver()
                            val previous = SnapshotHandle.makeCurrent(snapshot)
                            try {
                                rememberedValue = holder.current()
                            } finally {
                                SnapshotHandle.restoreCurrent(snapshot, previous, observer)
                            }
                            composer.writeRemembered(rememberedValue)
                        }
                        composer.endGroup()
                        rememberedValue
                    } else {
                        // Seeking opens an empty group under a different key, so the two branches
                        // never share remembered slots, and reads the live value each time.
                        composer.startGroup(1666827533)
                        composer.endGroup()
                        holder.current()
                    }
                    composer.startGroup(1378811975)
                    // Example: if the initial value equals the target in third, f is 1.0f; any
                    // other value gives 0.0f.
                    val f = if (initial == third) 1.0f else 0.0f
                    composer.endGroup()

                    val changed1 = composer.hasChanged(state)
                    var rememberedValue1 = composer.readRemembered()
                    if (changed1 || rememberedValue1 === empty) {
                        // The derived state is recreated only for a new state object, so later
                        // reads of value follow its changes without reallocating it.
                        rememberedValue1 = StateFactory.derived(StateReadLambda(state, 0))
                        composer.writeRemembered(rememberedValue1)
                    }
                    val current = (rememberedValue1 as ValueState).value
                    composer.startGroup(1378811975)
                    // f3 applies the same comparison as f to the current value.
                    val f3 = if (current == third) 1.0f else 0.0f
                    composer.endGroup()

                    val changed2 = composer.hasChanged(state)
                    var rememberedValue2 = composer.readRemembered()
                    if (changed2 || rememberedValue2 === empty) {
                        rememberedValue2 = StateFactory.derived(SegmentLambda(state))
                        composer.writeRemembered(rememberedValue2)
                    }
                    // The child gets start f, end f3 and the spec that specLambda picks from the
                    // derived segment value.
                    val child = ListScreen.createChild(
                        state, f, f3,
                        specLambda.invoke((rememberedValue2 as ValueState).value, composer, 0) as AnimSpec,
                        FloatConverters.converter, composer, 0
                    )
                    val changed3 = composer.hasChanged(child)
                    var rememberedValue3 = composer.readRemembered()
                    if (changed3 || rememberedValue3 === empty) {
                        // The layer block is rebuilt whenever createChild returns a different
                        // child, so the layer always reads the latest one.
                        rememberedValue3 = KindFunction(child, 15)
                        composer.writeRemembered(rememberedValue3)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val a1 = Modifiers.withLayer(EmptyComposeMarker.EMPTY, rememberedValue3 as Function1<Any?, Unit>)
                    val measurePolicy = BoxPolicies.measurePolicy(Alignments.DEFAULT, false)
                    val keyHash = composer.keyHash()
                    // Folds the 64-bit key hash into an Int; for example 0x1_00000002 xor 0x1
                    // keeps the low word 3.
                    val i = (keyHash xor (keyHash ushr 32)).toInt()
                    val locals = composer.localsMap()
                    val a2 = ModifierUtils.materialize(composer, a1)
                    val factory = ComposeUiNodeSetters.nodeFactory
                    // The applier is checked before a node is started.
                    if (composer.nodeApplier() == null) {
                        ComposeErrors.invalidApplier()
                    }
                    composer.startNode()
                    // A new node is created on first insertion; on recomposition the existing node
                    // is reused.
                    if (composer.isInserting()) {
                        composer.createNode(factory)
                    } else {
                        composer.reuseNode()
                    }
                    NodeUpdater.setValue(composer, measurePolicy, ComposeUiNodeSetters.setMeasurePolicy)
                    NodeUpdater.setValue(composer, locals, ComposeUiNodeSetters.setLocals)
                    val keySetter = ComposeUiNodeSetters.setKeyHash
                    // The key hash is applied only when the node is inserted, not on updates.
                    if (composer.isInserting()) {
                        composer.applyChange(i, keySetter)
                    }
                    NodeUpdater.runUpdate(composer, ComposeUiNodeSetters.onUpdate)
                    NodeUpdater.setValue(composer, a2, ComposeUiNodeSetters.setModifier)
                    // Content receives the target and runs between startNode and endNode, so it
                    // becomes the box's child.
                    content.invoke(third, composer, 0)
                    composer.endNode()
                } else {
                    composer.skipToEnd()
                }
            }
            1 -> {
                // Mode 1 passes its three values to itemContent as key, style and colors.
                val i = BitmaskUtil.updateFlags(3073)
                BitmaskUtil.itemContent(first as ContentKey, second as ContentStyle, third as ContentColors, content, composer, i)
            }
            else -> {
                val i = BitmaskUtil.updateFlags(3079)
                // Mode 2 treats first as modifier, second as policy and third as the slot content.
                SlotLayouts.slotLayout(content, first as UiModifier, second as SlotPolicy, third as ComposableBlock, composer, i)
            }
        }
    }

    constructor(content: ComposableBlock, modifier: UiModifier, policy: SlotPolicy, slotContent: ComposableBlock, flags: Int) :
        this(2, content, modifier, policy, slotContent)

    /**
     * Builds a mode 0 instance whose target becomes third, the value compared in both 0-or-1
     * results.
     */
    constructor(state: ListState, spec: AnimSpec, target: Any?, content: ComposableBlock) :
        this(0, content, state, spec, target)
}
