/*
 * Composable body that, unless composition can skip it, emits one layout node with a top-start box
 * measure policy and a Toggleable modifier, then composes content as that node's children.
 */
package com.zenritec.app.ui

class ScreenContentLambda3(
    @JvmField val text: String,
    @JvmField val content: ComposableLambda2
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, intValue: Int) {
        if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
            ComposeGroupKey.value

            val z = composer.changed(text)
            var obj = composer.rememberedValue()
            // The DatabaseQueryLambda is remembered and rebuilt only when text changes or the slot
            // is still empty, so recompositions with the same text reuse it.
            if (z || obj == RememberSlot.EMPTY) {
                obj = DatabaseQueryLambda(text, 0)
                composer.updateRememberedValue(obj)
            }

            val function = obj as Function1<*, *>
            val rippleIndication = Toggleable(false, function)
            val measurePolicy = BoxLayout.measurePolicy(Alignments.topStart, false)

            val keyHash = composer.compoundKeyHash()
            val locals = composer.currentLocals()
            val modifier = ViewModelScopeKt.materializeModifier(composer, rippleIndication)
            val factory = ComposeUiNodeSetters.nodeFactory
            if (composer.applier() == null) {
                ComposeErrors.invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            // A new node is created on first insertion; on recomposition the existing node is
            // reused.
            if (composer.inserting()) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }

            ComposeSetter.update(composer, measurePolicy, ComposeUiNodeSetters.setMeasurePolicy)

            ComposeSetter.update(composer, locals, ComposeUiNodeSetters.setLocals)

            val setKeyHash = ComposeUiNodeSetters.setCompositeKeyHash
            // The key hash is written only on insertion or when it differs from the stored one.
            if (composer.inserting() || composer.rememberedValue() != keyHash) {
                HashUtils.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
            }

            ComposeSetter.update(composer, modifier, ComposeUiNodeSetters.setModifier)

            // content runs before endNode so whatever it emits becomes children of this node.
            content.invoke(composer, 0)

            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
