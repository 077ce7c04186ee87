/*
 * Maps one argument to one result for many unrelated callers, each holding the shared instance for
 * its kind. Most kinds cast the argument and either return a test, return the value unchanged, or
 * return Unit after a side effect on the argument. A wrong argument type throws ClassCastException
 * at the cast.
 */
package com.zenritec.app.ui

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.platform.LocalContext

// Single-argument lambdas merged into one class; kind selects which body runs.
class MappingLambda(private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val context = p1 as Context
                // Unwraps one level only: a wrapper gives its base context, and a plain Context
                // gives null.
                return if (context is ContextWrapper) context.baseContext else null
            }
            1 -> {
                val target = p1 as com.zenritec.app.ui.ProgressTarget
                // Returns true for any ProgressTarget.
                return true
            }
            2 -> {
                val config = (p1 as com.zenritec.app.ui.SemanticsNode2).config()
                return config.values.contains(com.zenritec.app.ui.SettingsStore.presenceKey)
            }
            3 -> {
                val config = (p1 as com.zenritec.app.ui.ItemView).config()
                // A missing config counts as false.
                return config != null && config.isActive
            }
            4 -> return (p1 as com.zenritec.app.ui.ItemView).flags.has(8)
            5 -> {
                val config = (p1 as com.zenritec.app.ui.ItemView).config()
                // All three must hold: a config exists, it is active, and its values include
                // mergedKey.
                return config != null && config.isActive && config.values.contains(com.zenritec.app.ui.SettingsStore.mergedKey)
            }
            6 -> return p1 as com.zenritec.app.ui.ItemSnapshot
            7 -> {
                val loader = p1 as com.zenritec.app.ui.ItemLoader
                loader.fetchItems(androidx.compose.ui.platform.AndroidCompositionLocals_androidKt.a)
                // Two lookups run on the loader, and only the second result is cast to Context to
                // give its Resources.
                val context = loader.fetchItems(LocalContext) as Context
                return context.resources
            }
            8 -> {
                val config = (p1 as com.zenritec.app.ui.SemanticsNode2).config()
                return config.values.contains(com.zenritec.app.ui.SettingsStore.presenceKey)
            }
            9 -> {
                val receiver = p1 as com.zenritec.app.ui.SemanticsScope
                val delegatedProperties = com.zenritec.app.ui.SettingsKeys.delegates
                val key = com.zenritec.app.ui.SettingsStore.markerKey
                val unit = Unit
                // Marks the semantics receiver by storing Unit under markerKey, and Unit is also
                // what the call returns.
                receiver.set(key, unit)
                return unit
            }
            10 -> {
                val value = (p1 as Number).toLong()
                return Unit
            }
            11 -> {
                val scope = p1 as com.zenritec.app.ui.PlacementScope
                return Unit
            }
            12 -> {
                val receiver = p1 as com.zenritec.app.ui.SemanticsScope
                val delegatedProperties = com.zenritec.app.ui.SettingsKeys.delegates
                val key = com.zenritec.app.ui.SettingsStore.altMarkerKey
                val unit = Unit
                // Same shape as kind 9, but the marker goes under altMarkerKey.
                receiver.set(key, unit)
                return unit
            }
            13 -> {
                val scope = p1 as com.zenritec.app.ui.PlacementScope
                return Unit
            }
            14 -> {
                val host = p1 as com.zenritec.app.ui.HandlerHost
                val handler = host.handler
                // The host's callback does not run here; it is wrapped in DeferredInvoke and
                // posted to the host's handler, so it runs later on that handler's thread.
                handler.post(com.zenritec.app.ui.DeferredInvoke(5, host.callback))
                return Unit
            }
            15 -> {
                val scope = p1 as com.zenritec.app.ui.PlacementScope
                return Unit
            }
            16 -> {
                val receiver = p1 as com.zenritec.app.ui.SemanticsScope
                return Unit
            }
            17 -> {
                val view = p1 as View
                return Unit
            }
            18 -> {
                val scope = p1 as com.zenritec.app.ui.LayoutScope
                // Builds a start style and an end style, each with its own durationSpec, and adds
                // a shadow at 0.92f on ColorTokens.color to the start style before both are
                // combined into one result.
                val first = com.zenritec.app.ui.TextStyles.startStyle(com.zenritec.app.ui.DialogBuilderHelpers.durationSpec(220, 4, null), 2)
                val spec = com.zenritec.app.ui.DialogBuilderHelpers.durationSpec(220, 4, null)
                val origin = com.zenritec.app.ui.ColorTokens.color
                val result = com.zenritec.app.ui.ModifierUtils.combine(first.plus(com.zenritec.app.ui.TextModifier(com.zenritec.app.ui.TextStyleArgs(shadow = com.zenritec.app.ui.ShadowStyle(0.92f, origin, spec)))),
                                                 com.zenritec.app.ui.TextStyles.endStyle(com.zenritec.app.ui.DialogBuilderHelpers.durationSpec(90, 6, null), 2))
                return result
            }
            19 -> {
                val value = p1
                // Returns the argument unchanged, null included.
                return value
            }
            20 -> {
                val flag = p1 as Boolean
                // Kinds 20 to 22 return the Boolean unchanged; a null or non-Boolean argument
                // throws.
                return flag
            }
            21 -> {
                val flag = p1 as Boolean
                return flag
            }
            22 -> {
                val flag = p1 as Boolean
                return flag
            }
            23 -> {
                val scope = p1 as com.zenritec.app.ui.PlacementScope
                return Unit
            }
            24 -> {
                val strategy = p1 as com.zenritec.app.ui.Strategy
                return strategy
            }
            25 -> {
                val host = p1 as com.zenritec.app.ui.ComponentHost
                // attached is set before LifecycleUtils.attach runs, so attach already sees the
                // host as attached.
                host.attached = true
                com.zenritec.app.ui.LifecycleUtils.attach(host)
                return Unit
            }
            26 -> {
                val host = p1 as com.zenritec.app.ui.ComponentHost
                host.refresh()
                return Unit
            }
            27 -> {
                val scope = p1 as com.zenritec.app.ui.FocusPropertiesScope
                return Unit
            }
            28 -> {
                val index = (p1 as Number).toInt()
                // Wraps the index, with any fractional part dropped by toInt, so 3.9 gives
                // IndexCounter(3).
                return com.zenritec.app.ui.IndexCounter(index)
            }
            else -> {
                val packed = (p1 as com.zenritec.app.ui.PackedOffset).packedValue
                val zero = 0L
                // Both 32-bit halves are filled from zero: (0 and 0xffffffff) or (0 shl 32) is 0.
                // This gives a PackedOffset of 0 for every input, and kind 29 or any kind above 28
                // lands here.
                return com.zenritec.app.ui.PackedOffset((zero and 0xffffffffL) or (zero shl 32))
            }
        }
    }
    companion object {
        /**
         * One shared instance per kind from 0 to 29, so callers can reuse it instead of
         * allocating.
         */
        val KIND_0 = MappingLambda(0)
        val KIND_1 = MappingLambda(1)
        val KIND_2 = MappingLambda(2)
        val KIND_3 = MappingLambda(3)
        val KIND_4 = MappingLambda(4)
        val KIND_5 = MappingLambda(5)
        val KIND_6 = MappingLambda(6)
        val KIND_7 = MappingLambda(7)
        val KIND_8 = MappingLambda(8)
        val KIND_9 = MappingLambda(9)
        val KIND_10 = MappingLambda(10)
        val KIND_11 = MappingLambda(11)
        val KIND_12 = MappingLambda(12)
        val KIND_13 = MappingLambda(13)
        val KIND_14 = MappingLambda(14)
        val KIND_15 = MappingLambda(15)
        val KIND_16 = MappingLambda(16)
        val KIND_17 = MappingLambda(17)
        val KIND_18 = MappingLambda(18)
        val KIND_19 = MappingLambda(19)
        val KIND_20 = MappingLambda(20)
        val KIND_21 = MappingLambda(21)
        val KIND_22 = MappingLambda(22)
        val KIND_23 = MappingLambda(23)
        val KIND_24 = MappingLambda(24)
        val KIND_25 = MappingLambda(25)
        val KIND_26 = MappingLambda(26)
        val KIND_27 = MappingLambda(27)
        val KIND_28 = MappingLambda(28)
        val KIND_29 = MappingLambda(29)
    }
}
