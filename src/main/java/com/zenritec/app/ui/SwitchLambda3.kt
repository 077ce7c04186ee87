/*
 * Bundles many one-argument functions into one class, with kind choosing which runs. They include
 * key lookups, grid item adds, text formatting, composition local reads, an activity query,
 * keyframe setup, clipped drawing and an animated float. Each branch casts its argument, so a
 * wrong type fails with ClassCastException.
 */
package com.zenritec.app.ui

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.view.View
import androidx.compose.ui.platform.LocalContext
import com.zenritec.plugin.api.MovieSubject

public class SwitchLambda3(
    private val kind: Int
) : Function1<Any?, Any?> {

    constructor(owner: Any?, kind: Int) : this(kind)

    override fun invoke(p: Any?): Any? {
        return when (kind) {
            0 -> {
                (p as MovieSubject).getUniqID()
            }
            1 -> {
                KtHelpers.addItem(p as GridScope, 12, null, UiUtils.gridItemContent, 14)
                Unit
            }
            2 -> {
                (p as MovieSubject).getUniqID()
            }
            3 -> {
                KtHelpers.addItem(p as GridScope, 12, null, GridContents.itemContent, 14)
                Unit
            }
            4 -> {
                // Kinds 4, 5, 7, 10, 13, 21 and 22 only cast their argument and return Unit.
                p as Int
                Unit
            }
            5 -> {
                p as Int
                Unit
            }
            6 -> {
                val range = p as HalfOpenRange
                // Opens with "[", the start and a comma, then passes the end and ')' to
                // appendClosing.
                KtHelpers.appendClosing(StringBuilder("[").append(range.start).append(", "), range.end, ')')
            }
            7 -> {
                p as SemanticsScope
                Unit
            }
            8 -> {
                p as StubEvent
                throw NullPointerException()
            }
            9 -> {
                val holder = p as ClickHolder
                val callback = holder.onClick
                if (callback != null) callback.invoke()
                Unit
            }
            10 -> {
                p as Long
                Unit
            }
            11 -> {
                val value = p as Byte
                // Formats the byte as two lowercase hex digits and treats negatives as unsigned:
                // 10 gives "0a" and -1 gives "ff".
                String.format("%02x", value)
            }
            12 -> {
                // Kinds 12 and 16 to 19 always throw the error built from the argument.
                throw BoolStringBuilderHelper.createError(p)
            }
            13 -> {
                p as SemanticsScope
                Unit
            }
            14 -> {
                val reader = p as LocalReader
                val defaults = LocalDefaults.defaultValue
                val context = reader.read(LocalContext) as Context
                val density = reader.read(Locals.density) as DensityInfo
                val config = reader.read(EffectLocals.config) as EffectConfig?
                var effect: ContextEffect? = null
                // Returns null when no effect config is provided; otherwise builds the effect from
                // the context, the density and the config's color and padding.
                if (config != null) effect = ContextEffect(context, density, config.color, config.padding)
                effect
            }
            15 -> {
                (p as ValueHolder).value
            }
            16 -> {
                throw BoolStringBuilderHelper.createError(p)
            }
            17 -> {
                throw BoolStringBuilderHelper.createError(p)
            }
            18 -> {
                throw BoolStringBuilderHelper.createError(p)
            }
            19 -> {
                throw BoolStringBuilderHelper.createError(p)
            }
            20 -> {
                // Gives the label in single quotes, followed by a space and the detail.
                val item = p as NamedItem
                "'" + item.label() + "' " + item.detail()
            }
            21 -> {
                p as Int
                Unit
            }
            22 -> {
                p as View
                Unit
            }
            // Returns the cause, which is null when none is set.
            23 -> {
                (p as Throwable).cause
            }
            24 -> {
                val context = p as Context
                val action = Intent()
                    .setAction("android.intent.action.PROCESS_TEXT")
                    .setType("text/plain")

                val activities = context.packageManager.queryIntentActivities(action, 0)

                val arrayList = ArrayList<ResolveInfo>(activities.size)
                for (info in activities) {
                    val permission = info.activityInfo.permission
                    // Keeps own-package activities in every case. Others are kept only when
                    // exported and either unprotected or holding a granted permission (0 is
                    // PERMISSION_GRANTED).
                    if (context.packageName == info.activityInfo.packageName ||
                        (info.activityInfo.exported && (permission == null || context.checkSelfPermission(permission) == 0))
                    ) {
                        arrayList.add(info)
                    }
                }

                arrayList
            }
            25 -> {
                val config = p as KeyframeConfig
                // Over 6000 ms the value rises in steps of 90. It reaches 90 at 300 ms, then each
                // later step moves for 300 ms and holds for 1200 ms: 180 at 1800, 270 at 3300, 360
                // at 4800. Only the first keyframe gets the default easing.
                config.durationMillis = 6000
                config.at(300, 90.0f).easing = Easings.defaultEasing
                config.at(1500, 90.0f)
                config.at(1800, 180.0f)
                config.at(3000, 180.0f)
                config.at(3300, 270.0f)
                config.at(4500, 270.0f)
                config.at(4800, 360.0f)
                config.at(6000, 360.0f)
                Unit
            }
            26 -> {
                val scope = p as SemanticsScope
                SettingsKeys.assign(scope, RoleValues.defaultRole)
                Unit
            }
            27 -> {
                val scope = p as DrawingScope
                val clipMode = ClipModes.clipMode
                val drawContext = scope.drawContext()
                val size = drawContext.size()
                // Saves the canvas before clipping and restores it in finally, so the clip does
                // not outlive this draw even if drawContent throws.
                drawContext.canvas().save()
                // The clip is unbounded horizontally and runs from 0 downward, so only content
                // drawn above the top edge is cut off.
                try {
                    (drawContext.transform as ClipTransform).clipRect(-3.4028235E38f, 0.0f, Float.MAX_VALUE, Float.MAX_VALUE, clipMode)
                    scope.drawContent()
                } finally {
                    BoolStringBuilderHelper.restoreCanvas(drawContext, size)
                }
                Unit
            }
            28 -> {
                val f = p as Float
                // Wraps the float in an animation holder with the float converter and returns its
                // state object.
                val holder = AnimationHolder(f, DispatcherSet.floatConverter)
                val state = AnimatedFloatState(holder)
                state
            }
            else -> {
                val wrapper = p as ElementWrapper
                // Returns the class name of the wrapped element.
                wrapper.element.javaClass.name
            }
        }
    }
}
