/*
 * Holds indexed content, a start index and flags, and when invoked re-runs that content through
 * the given composer with bit 0 of the flags set.
 */
package com.zenritec.app.ui

import kotlin.jvm.internal.Lambda

class ComposeLambda22(
	val content: IndexCounter,
	val start: Int,
	val flags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

	override fun invoke(
		composer: Composer,
		changed: Int
	): Unit = ComposerKt.indexedContent(
		content,
		start,
		composer,
		SpacerKt.updateChangedFlags(flags or 1)
	)
}
