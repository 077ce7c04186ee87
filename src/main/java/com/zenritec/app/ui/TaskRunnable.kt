/*
 * Runnable that hands a stored int argument to one of several targets, chosen by kind when it
 * runs. Each branch casts target to the type it expects, so a target that does not match its kind
 * throws ClassCastException at run time. The secondary constructor fixes kind 7 and stores the
 * action as target for SecurityManager.runThreatScan.
 */
package com.zenritec.app.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.sidesheet.SideSheetBehavior
import com.zenritec.app.screens.activities.home.ui.livetv.LiveTVFragment
import com.zenritec.app.security.SecurityManager
import java.util.function.IntConsumer

class TaskRunnable(@JvmField val target: Any, @JvmField val arg: Int, @JvmField val kind: Int) : Runnable {
    constructor(arg: Int, action: Function0<*>) : this(action, arg, 7)

    override fun run() {
        when (kind) {
            0 -> (target as IntConsumer).accept(arg)
            1 -> (target as FocusRequest).listener.onAudioFocusChange(arg)
            // The handler is reached through the holder's owner field, not through target itself.
            2 -> { val focusHandler = (target as ViewHolder).owner as AudioFocusHandler; val sdkInt = PlatformUtil.sdkInt; focusHandler.onFocusChange(arg) }
            3 -> EpisodeListFragment.companion.run {
                (target as RecyclerView).layoutManager?.G0(arg)
            }
            4 -> ((target as LiveTVFragment).binding!!.recyclerView as RecyclerView).layoutManager?.G0(arg)
            5 -> MaterialButton.o0.run { (target as MaterialButton).setIconSize(arg) }
            6 -> (target as AppUtils).setFontSize(arg)
            7 -> SecurityManager.runThreatScan(arg, target as Function0<*>)
            else -> {
                @Suppress("UNCHECKED_CAST")
                val behavior = target as SideSheetBehavior<View>
                val viewRef = behavior.p
                (viewRef?.get() as View?)?.let { behavior.z(it, arg, false) }
            }
        }
    }
}
