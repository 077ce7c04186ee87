/*
 * Packs many single-argument callbacks into one class whose constructor index X picks the branch
 * that runs on invoke. Each branch casts the untyped argument to the type it expects, so a wrong
 * argument type for a given X throws ClassCastException. Some branches forward to layout,
 * shortcut, drawing, HTTP or mapping helpers; others only check the argument type and return Unit
 * or fixed values.
 */
package com.zenritec.app.ui

import com.zenritec.app.lemuroid.app.LemuroidApplication
import com.zenritec.app.lemuroid.app.mobile.feature.game.GameScreenLayout
import com.zenritec.app.lemuroid.app.mobile.feature.main.MainActivity
import com.zenritec.app.lemuroid.app.mobile.feature.main.navBarPopUp
import com.zenritec.app.lemuroid.app.shared.settings.GameShortcut
import com.zenritec.app.lemuroid.app.shared.settings.GameShortcutType
import com.zenritec.app.lemuroid.lib.library.SystemID
import com.zenritec.app.lemuroid.touchinput.radial.ui.drawGlassSurface
import okhttp3.OkHttpClient

class SwitchingFunction1(val X: Int) : Function1<Any?, Any?> {
    override operator fun invoke(p0: Any?): Any? {
        // Values 0 through 28 have their own branches; every other value, negatives included,
        // falls through to navBarPopUp.
        when (X) {
            0 -> return GameScreenLayout.primaryLayout(p0 as NodeState)
            1 -> return GameScreenLayout.secondaryLayout(p0 as NodeState)
            2 -> return GameScreenLayout.tertiaryLayout(p0 as NodeState)
            3 -> return GameShortcut.fromIndex(p0 as Int)
            4 -> return GameShortcutType.fromId(p0 as String)
            5 -> return drawGlassSurface(p0 as GlassDrawScope)
            6 -> {
                // Listeners run while ListenerRegistry.lock is held, so a listener that blocks
                // holds up other users of the lock. Size is read once, so listeners appended
                // during the loop are not called.
                synchronized(ListenerRegistry.lock) {
                    val listeners = ListenerRegistry.listeners
                    val size = listeners.size
                    for (i in 0 until size) {
                        @Suppress("UNCHECKED_CAST")
                        (listeners[i] as Function1<Any?, Any?>).invoke(p0)
                    }
                }
                return Unit
            }
            7 -> {
                // Only checks the type: a non-UiEvent throws, and anything else returns Unit.
                p0 as UiEvent
                return Unit
            }
            8 -> {
                p0 as PlacementReceiver?
                return Unit
            }
            9 -> {
                val packed = (p0 as PackedOffset).packedValue
                // high 32 bits hold x, low 32 bits hold y
                val x = Float.fromBits((packed shr 32).toInt())
                // Example: x = 0.8 and y = -0.6 give true, false, false, true, marking positive x
                // and negative y beyond ±0.5.
                val y = Float.fromBits((packed and 0xffffffffL).toInt())
                return sequenceOf(x > 0.5, x < -0.5, y > 0.5, y < -0.5)
            }
            10 -> {
                val packed = (p0 as PackedOffset).packedValue
                // high 32 bits hold x, low 32 bits hold y
                val x = Float.fromBits((packed shr 32).toInt())
                val y = Float.fromBits((packed and 0xffffffffL).toInt())
                // Gives the same result as branch 9 for the same input.
                return sequenceOf(x > 0.5, x < -0.5, y > 0.5, y < -0.5)
            }
            11 -> return ValueMapping.map(p0 as MappedSource)
            12 -> return EntryMapping.fromEntry(p0 as Map.Entry<*, *>)
            13 -> {
                val holder: ParentDataHolder = p0 as MeasuredChild
                val data = holder.parentData()
                // as? yields null when the parent data is not ChildLayoutData, instead of
                // throwing.
                return data as? ChildLayoutData
            }
            // A null argument yields a fresh default ChildLayoutData; a non-null one is returned
            // unchanged.
            14 -> return p0 as ChildLayoutData? ?: ChildLayoutData()
            15 -> {
                p0 as PlacementReceiver?
                return Unit
            }
            16 -> {
                val list = p0 as List<*>
                // Expects at least two numeric elements. For example, [3, 7.9] gives
                // TransferSession(3, 7) because toInt truncates.
                return TransferSession((list[0] as Number).toInt(), (list[1] as Number).toInt())
            }
            17 -> {
                p0 as Int
                return emptyList<Any?>()
            }
            18 -> {
                p0 as Int
                val config: DefaultsConfig = DefaultsHolder.config
                return -1
            }
            19 -> {
                p0 as Int
                return null
            }
            20 -> {
                p0 as PlacementReceiver?
                return Unit
            }
            21 -> {
                val list = p0 as List<*>
                return SlideSession((list[0] as Number).toInt(), (list[1] as Number).toInt())
            }
            22 -> {
                p0 as UnitMarker?
                return Unit
            }
            23 -> {
                p0 as List<*>?
                return Unit
            }
            24 -> {
                p0 as FocusChange?
                return Unit
            }
            25 -> return LemuroidApplication.configureHttpClient(p0 as OkHttpClient.Builder)
            26 -> {
                p0 as SemanticsReceiver?
                return Unit
            }
            27 -> {
                // Accepts only Long, so a boxed Int argument throws ClassCastException.
                p0 as Long
                return Unit
            }
            28 -> return MainActivity.mapSystem(p0 as SystemID)
            else -> return navBarPopUp(p0 as PopUpOptions)
        }
    }
}
