/*
 * One function object stands in for many small lambdas: caseId, fixed at construction, picks the
 * branch that invoke runs. Each branch casts its single argument to the type it expects, so a
 * wrong type throws ClassCastException. Branches cover serializer lookup, OkHttp certificate
 * pinning, storage-file keys, a work-spec query, subtitle and clock views, live_tv navigation
 * options, and text-deletion ranges around the cursor. An unmatched caseId returns Unit.
 */
package com.zenritec.app.ui

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextClock
import androidx.media3.ui.SubtitleView
import com.vibox.play.R
import com.zenritec.app.lemuroid.lib.library.StorageFilesMerger
import com.zenritec.app.lemuroid.lib.storage.BaseStorageFile
import kotlin.reflect.KClass
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient

class LambdaDispatcher3(val caseId: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
override fun invoke(arg: Any?): Any? {
    when (caseId) {
        0 -> {
            val kClass = arg as KClass<Any>
            // Prefers the serializer CommonHelpers finds; otherwise uses FallbackSerializer when
            // ClassChecks allows it, else null.
            return CommonHelpers.serializerOrNull(kClass) ?: if (ClassChecks.supportsFallback(kClass)) FallbackSerializer(kClass) else null
        }
        1 -> {
            val kClass = arg as KClass<Any>
            val s = CommonHelpers.serializerOrNull(kClass) ?: if (ClassChecks.supportsFallback(kClass)) FallbackSerializer(kClass) else null
            // Same lookup as case 0, but a found serializer is wrapped; null stays null.
            return s?.let { SerializerWrappers.wrap(it) }
        }
        2 -> return true
        3 -> return Unit
        // Mutates the passed builder in place with the shared pinner from AppGlobals and returns
        // Unit.
        4 -> {
            (arg as OkHttpClient.Builder).certificatePinner(AppGlobals.certificatePinner.value as CertificatePinner)
            return Unit
        }
        5 -> return Unit
        // Cases 6 to 9 each return one StorageFilesMerger key for the file.
        6 -> return StorageFilesMerger.groupingKey(arg as BaseStorageFile)
        7 -> return StorageFilesMerger.nameKey(arg as BaseStorageFile)
        8 -> return StorageFilesMerger.extensionKey(arg as BaseStorageFile)
        9 -> return StorageFilesMerger.pathKey(arg as BaseStorageFile)
        10 -> {
            (arg as SemanticsReceiver).set(SemanticsKeys.flag, true)
            return Unit
        }
        11 -> return Unit
        12 -> return true
        // Collects column 0 of every row as text; use closes the statement even if step throws.
        13 -> return (arg as DbConnection).prepare("SELECT DISTINCT work_spec_id FROM SystemIdInfo").use { statement ->
    buildList {
        while (statement.step()) {
            add(statement.getText(0))
        }
    }}
        14 -> {
            val ctx = arg as Context
            val textView = SubtitleView(ctx, null as android.util.AttributeSet?)
            textView.a()
            val ctx2 = textView.getContext()
            // Falls back to the system display metrics when the view's context or resources are
            // null.
            val dimen = ctx2?.resources?.displayMetrics ?: android.content.res.Resources.getSystem().displayMetrics
            // Converts 13f to pixels with the metrics above.
            val fontSize = android.util.TypedValue.applyDimension(2, 13f, dimen)
            textView.v = 2
            textView.w = fontSize
            textView.c()
            return textView
        }
        15 -> {
            (arg as FocusPropertyScope).assign(FocusTargets.defaultTarget)
            return Unit
        }
        // Builds a right-aligned column with a time clock over a date clock.
        16 -> {
            val ctx = arg as Context
            val container = LinearLayout(ctx).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.END
                addView(TextClock(ctx).apply {
                    // The same pattern is set for both formats, so the device's 24-hour setting
                    // doesn't change what is shown.
                    format12Hour = "HH:mm"
                    format24Hour = "HH:mm"
                    setTextColor(Color.WHITE)
                    textSize = 18f
                    typeface = Typeface.DEFAULT_BOLD
                })
                addView(TextClock(ctx).apply {
                    format12Hour = "EEEE, dd MMM yyyy"
                    format24Hour = "EEEE, dd MMM yyyy"
                    setTextColor(ctx.getColor(R.color.viplay_text_secondary))
                    textSize = 11f
                })
            }
            return container
        }
        // Navigation to pop back to live_tv, with single top and restored state; case 18 runs on
        // the options, so popUpToInclusive is always true here.
        17 -> {
            val block = LambdaDispatcher3(18)
            val app = arg as NavigationBuilder
            val route = "live_tv"
            require(route.isNotBlank()) { "Cannot pop up to an empty route" }
            app.popUpToRoute = route
            app.popUpToId = -1
            val subBlock = PopUpOptions().also { block(it) }
            app.popUpToInclusive = subBlock.inclusive
            app.launchSingleTop = true
            app.restoreState = true
            return Unit
        }
        18 -> {
            (arg as PopUpOptions).inclusive = true
            return Unit
        }
        19 -> {
            return (arg as Video).url
        }
        20 -> {
            (arg as FocusPropertyScope).assign(FocusTargets.defaultTarget)
            return Unit
        }
        21 -> return Unit
        22 -> {
            val layoutInput = arg as PreparedSelection
            val text = layoutInput.originalText.text
            // The cursor index is the low 32 bits of the packed selection.
            val index = (layoutInput.selection and 0xffffffffL).toInt()
            // Start of the character (or grapheme) right before the cursor, or -1 at the start of the text
            val precedingBreak = if (index > 0) {
                val found = CommonHelpers.breakFinderOrNull()?.precedingBreak(text, index - 1) ?: -1
                // Without a usable break, steps back one code point, so a surrogate pair removes
                // two chars. Example: index 5, found 4, gives SurroundingDeletion(1, 0).
                if (found < 0) Character.offsetByCodePoints(text, index, -1) else found
            } else -1
            return if (precedingBreak == -1) null else SurroundingDeletion(index - precedingBreak, 0)
        }
        23 -> {
            val layoutInput = arg as PreparedSelection
            val index = (layoutInput.selection and 0xffffffffL).toInt()
            // Example: index 3 with the next break at 5 gives SurroundingDeletion(0, 2); -1 gives
            // null.
            return CommonHelpers.followingBreak(index, layoutInput.originalText.text).takeIf { it != -1 }?.let { SurroundingDeletion(0, it - index) }
        }
        24 -> {
            val layoutInput = arg as PreparedSelection
            // Cases 24 to 27 delete back to the previous word, forward to the next word, back to
            // line start, or forward to line end. Example: cursor 10 and boundary 6 give (4, 0); a
            // null offset gives null.
            return layoutInput.previousWordOffset()?.let { lastWordBoundary ->
    SurroundingDeletion((layoutInput.selection and 0xffffffffL).toInt() - lastWordBoundary, 0)
}}
        25 -> {
            val layoutInput = arg as PreparedSelection
            return layoutInput.nextWordOffset()?.let { nextWordBoundary ->
    SurroundingDeletion(0, nextWordBoundary - (layoutInput.selection and 0xffffffffL).toInt())
}}
        26 -> {
            val layoutInput = arg as PreparedSelection
            return layoutInput.lineStartOffset()?.let { lastWordBoundary ->
    SurroundingDeletion((layoutInput.selection and 0xffffffffL).toInt() - lastWordBoundary, 0)
}}
        27 -> {
            val layoutInput = arg as PreparedSelection
            return layoutInput.lineEndOffset()?.let { nextWordBoundary ->
    SurroundingDeletion(0, nextWordBoundary - (layoutInput.selection and 0xffffffffL).toInt())
}}
        28 -> {
            // Expects [Float, Boolean]; for example [12f, false] gives
            // LocalOrientedValue(Horizontal, 12f).
            val thisLocalOrientedValue = arg as List<*>
            val orientation = thisLocalOrientedValue[1]
            val vertical = orientation as Boolean
            return LocalOrientedValue(if (vertical) ScrollOrientation.Vertical else ScrollOrientation.Horizontal, thisLocalOrientedValue[0] as Float)
        }
    }
    return Unit
}

}
