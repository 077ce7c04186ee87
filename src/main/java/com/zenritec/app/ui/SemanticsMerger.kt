/*
 * Packs several two-argument functions into one class, selected by mode and shared as companion
 * constants. Modes 1 to 9 merge two property values, most by keeping the first; mode 0 refuses to
 * merge, mode 10 compares two nodes by traversal index, and any other mode copies a view's matrix
 * into a given Matrix.
 */
package com.zenritec.app.ui

import android.graphics.Matrix

class SemanticsMerger(
    val mode: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(o: Any?, o1: Any?): Any? = when (mode) {
        0 -> throw IllegalStateException("merge function called on unmergeable property PaneTitle.")
        1 -> o as SemanticRole?
        2 -> o
        3 -> o
        // A null first list yields the second list as is; otherwise a new list holds the first's
        // items then the second's, e.g. [a] and [b, c] give [a, b, c], leaving both inputs
        // unchanged.
        4 -> {
            val list = o as List<*>?
            val list1 = o1 as List<*>?
            if (list == null) {
                list1
            } else {
                list.toMutableList().apply {
                    addAll(list1!!)
                }
            }
        }
        5 -> o as Float?
        6 -> o
        7 -> o as Boolean?
        8 -> {
            // Each field falls back separately, so a first value with a null label still keeps its
            // own action but takes the second's label.
            val i = o as LabeledAction?
            val i1 = o1 as LabeledAction
            val label = i?.label ?: i1.label
            val action = i?.action ?: i1.action
            LabeledAction(label, action)
        }
        9 -> o ?: o1
        // Works as a comparator: a missing index counts as 0, so index 2 against none gives a
        // positive result.
        10 -> {
            val first = o as SemanticsNode2
            val second = o1 as SemanticsNode2
            val f = ((first.config.props.get(SettingsStore.traversalIndex) ?: 0.0f) as Number).toFloat()
            val f1 = ((second.config.props.get(SettingsStore.traversalIndex) ?: 0.0f) as Number).toFloat()
            f.compareTo(f1)
        }
        else -> {
            // Copies the view's current matrix into the second argument and returns Unit.
            val view = o as android.view.View
            (o1 as Matrix).set(view.matrix)
        }
    }

    companion object {
        val PaneTitleMerger = SemanticsMerger(0)
        val StateMerger = SemanticsMerger(1)
        val RoleMerger = SemanticsMerger(2)
        val ContentMerger = SemanticsMerger(3)
        val TextMerger = SemanticsMerger(4)
        val SelectionMerger = SemanticsMerger(5)
        val ProgressMerger = SemanticsMerger(6)
        val ActionMerger = SemanticsMerger(7)
        val LinkMerger = SemanticsMerger(8)
        val ImageMerger = SemanticsMerger(9)
        val OrderMerger = SemanticsMerger(10)
        val ListMerger = SemanticsMerger(11)
    }
}
