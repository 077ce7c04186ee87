package com.zenritec.app.ui

import androidx.compose.runtime.Composer

/**
 * androidx.compose.runtime.internal.ComposableLambdaImpl (block, tracked, key) as the app names it: a
 * composable lambda in its compiled form; invoking it runs the block in the composer it is given, inside a
 * group keyed by [key].
 */
class ComposableLambda2(val block: Any, val tracked: Boolean, val key: Int) : Function2<Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        composer.startReplaceGroup(key)
        (block as Function2<Composer, Int, Unit>).invoke(composer, changed)
        composer.endReplaceGroup()
    }
}
