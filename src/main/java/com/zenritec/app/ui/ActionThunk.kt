/*
 * Zero-argument callback that binds a target and an index, with kind choosing what runs: a
 * button-membership check, a state selection, a category pick, a hand-off to a sink, or a lookup.
 */
package com.zenritec.app.ui

import com.zenritec.app.lemuroid.app.mobile.feature.gamemenu.states.onStateSelected
import com.zenritec.app.screens.activities.home.HomeActivity
import com.zenritec.app.screens.activities.home.ui.livetv.LiveTVFragment

class ActionThunk(val target: Any?, val index: Int, val kind: Int) :
    () -> Any? {

    /**
     * Always builds a kind 3 thunk, which passes the index to the sink.
     */
    constructor(index: Int, target: Sink) : this(target, index, 3)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? =
        when (kind) {
            0 -> ((target as MutableState3<*>).value as ControllerInputState).buttons.contains(index)
            1 -> onStateSelected(index, target as Function1<Any?, Any?>)
            2 -> {
                val t = target as LiveTVFragment
                if (t.CategoryTV_adapter.itemCount > 0) {
                    // Clamps into the adapter range, so with 5 items index 9 becomes 4; the
                    // itemCount check above keeps the upper bound from dropping below 0.
                    val coerceIn = index.coerceIn(0, t.CategoryTV_adapter.itemCount - 1)
                    if (coerceIn != t.CategoryTV_adapter.getSelectedPosition()) {
                        // Save the selected category position if it's different
                        (t.requireActivity() as? HomeActivity)?.secureStorage?.write(
                            "selectedPositionCategory",
                            coerceIn.toString()
                        )
                        // Runs only when the position changed: select, scroll, hide the skeleton,
                        // then load channels.
                        t.CategoryTV_adapter.setSelectedPosition(coerceIn)
                        t.binding.recyclerView.scrollToPosition(coerceIn)
                        t.skeletonChannel.hide()
                        t.loadChannelsForSelectedCategory()
                    }
                }
                Unit
            }
            3 -> {
                (target as Sink).accept(index)
                Unit
            }
            else -> (target as ResultItem<*>).source.lookup(index)
        }
}
