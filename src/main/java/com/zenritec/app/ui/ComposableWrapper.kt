/*
 * Wraps a composable block as a function value whose behaviour is chosen by constructor. The
 * theme-first constructor gives mode 0, which wraps the block with the theme and the owner's local
 * value. The owner-first constructor gives mode 1, which hands the block to the owner's Content.
 */
package com.zenritec.app.ui

class ComposableWrapper : (Composer, Int) -> Unit {
    val mode: Int
    val owner: ContentHolder
    val themeSpec: ThemeSpec
    val block: (Composer, Int) -> Unit

    constructor(
        themeSpec: ThemeSpec,
        owner: ContentHolder,
        block: (Composer, Int) -> Unit,
    ) {
        mode = 0
        this.themeSpec = themeSpec
        this.owner = owner
        this.block = block
    }

    constructor(
        owner: ContentHolder,
        themeSpec: ThemeSpec,
        block: (Composer, Int) -> Unit,
        marker: Int,
    ) {
        mode = 1
        this.owner = owner
        this.themeSpec = themeSpec
        this.block = block
    }

    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        when (mode) {
            0 -> {
                // The body runs unless the composer allows skipping. The second argument is false
                // only when the two low bits of changed equal 2: changed 6 gives false and changed
                // 7 gives true. In mode 1 the incoming changed value is not consulted.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    composer.startReplaceGroup(866651995)
                    LocalDensity.ProvideContent(themeSpec, owner.localValue, block, composer, 0)
                    composer.endReplaceGroup()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> owner.Content(themeSpec, block, composer, RecomposeFlags.updateChangedFlags(1))
        }
    }
}
