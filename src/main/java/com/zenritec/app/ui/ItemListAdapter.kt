/*
 * Feeds a RecyclerView from a list differ kept in an untyped field, which submitList and
 * getItemCount both cast to ListDiffer, so one must be assigned before either is called.
 * submitList reports a full removal or insertion itself when one list is null. When both lists are
 * non-null, it hands them to a diff task on the background executor.
 */
package com.zenritec.app.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vibox.play.R
import java.util.Collections
import java.util.concurrent.Executor

abstract class ItemListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

	@JvmField
	var differ: Any? = null

	constructor() : super() {
		differ = emptyList<Any>()
	}

	// Leaves the differ unset
	constructor(flags: Int) : super()

	open fun submitList(newList: List<*>?) {
		val listDiffer = differ as ListDiffer
		val callback = listDiffer.updateCallback
		// The generation rises on every call, even one that returns early for the same list
		// instance.
		val generation = ++listDiffer.generation
		val oldList = listDiffer.list
		if (newList === oldList) {
			return
		}
		val previousList = listDiffer.readOnlyList
		if (newList == null) {
			val size = oldList!!.size
			listDiffer.list = null
			listDiffer.readOnlyList = Collections.EMPTY_LIST
			callback.onRemoved(0, size)
			listDiffer.onCurrentListChanged(previousList)
			return
		}
		if (oldList == null) {
			listDiffer.list = newList
			listDiffer.readOnlyList = Collections.unmodifiableList(newList)
			callback.onInserted(0, newList.size)
			listDiffer.onCurrentListChanged(previousList)
			return
		}
		(listDiffer.config.backgroundExecutor as Executor).execute(DiffRunnable(listDiffer, oldList, newList, generation))
	}

	override fun onCreateViewHolder(
		parent: ViewGroup,
		viewType: Int
	): RecyclerView.ViewHolder = TextCheckViewHolder(
		ViewInflater.inflate(
			parent,
			"parent",
			R.layout.exo_styled_sub_settings_list_item,
			parent,
			false
		)!!
	)

	override fun getItemCount(): Int = (differ as ListDiffer).readOnlyList.size
}
