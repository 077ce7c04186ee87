/*
 * Produces a value on demand from a target chosen by kind: kind 0 reads a state's value, kind 1
 * blends the holder's start and end colors, kind 2 groups keyed items, and any other kind returns
 * an all-null array sized to a flow array.
 */
package com.zenritec.app.ui

import kotlinx.coroutines.flow.Flow

class LazyInvoker(
	val target: Any,
	val kind: Int,
): () -> Any? {

	override fun invoke(): Any? = when(kind) {

		1 -> {
			val holder = target as TransitionHolder
			holder.transition?.state
			val colors = holder.colors
			ColorDefaults.of(
				DefaultsKt.blend(
					colors.start, colors.end,
					ShapeDefaults3.instance.of(0.0f)
				)
			)
		}

		0 -> (target as ChannelEvent).state
			.value

		2 -> {
			val items = (target as InvocationSet).items
			// Groups the items by key; repeated keys collect into one list
			val grouped = IndicationMap(items.size)
			val count = items.size
			for (index in 0 until count) {
				val item = items[index] as KeyedItem
				var entry: Any = item
				// Items with an extra are keyed by key and extra together, so equal keys with
				// different extras form separate groups.
				val key: Any = if (item.extra != null) JoinedKey(
					item.key,
					item.extra
				) else item.key
				val slot = grouped.findInsertIndex(key)
				// A negative slot means the key is absent, and its inverse is the insert index, so
				// -3 becomes 2; a repeated key turns the stored item into a list.
				val isNew = slot < 0
				val existing = if (isNew) null else grouped.values[slot]
				if (existing != null) {
					if (existing is MutableItemList) {
						existing.add(entry)
						entry = existing
					} else {
						val list = MutableItemList(2, null)
						list.add(existing)
						list.add(entry)
						entry = list
					}
				}
				if (isNew) {
					val insertAt = slot.inv()
					grouped.keys[insertAt] = key
					grouped.values[insertAt] = entry
				} else {
					grouped.values[slot] = entry
				}
			}
			GroupedItems.of(grouped)
		}

		else -> arrayOfNulls<ConstraintState>(
			(target as Array<Flow<*>>).size
		)
	}
}
