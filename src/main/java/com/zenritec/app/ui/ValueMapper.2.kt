/*
 * Single function object that dispatches on kind to one of many unrelated conversions: restoring
 * text style values from saved lists, boxing integers into value types, packing floats, setting
 * semantics flags, and calling serial helpers. Each branch casts its input to the exact type it
 * expects, so a wrong input type throws ClassCastException. List branches read fixed positions and
 * apply !! to required ones, so a null there throws NullPointerException.
 */
package com.zenritec.app.ui

import com.zenritec.app.lemuroid.app.mobile.feature.search.SearchScreenKt
import com.zenritec.app.lemuroid.common.kotlin.SequenceUtilsKt
import com.zenritec.app.lemuroid.lib.storage.scanner.SerialScanner

/**
 * kind is fixed per instance; kinds above 28, and negative ones, fall through to serialFromNumber.
 */
class ValueMapper(val kind: Int) : Function1<Any?, Any?> {

    override fun invoke(v: Any?): Any? {

        return when (kind) {

            // Kinds 0 to 2 build a single value from one Int or String.
            0 -> LineHeightStyle.factory.create(v as Int)

            1 -> VerbatimTtsAnnotation(v as String)

            2 -> UrlAnnotation(v as String)

            // Rebuilds a ParagraphStyle from a nine-entry list: entries 0, 1, 2, 6 and 7 are
            // required through !!, while 3, 4, 5 and 8 may restore to null.
            3 -> {
                val list = v as List<*>
                val textAlign = (list[0]
                    ?.let { TextSavers.textAlignSaver.restore(it) as TextAlign })!!.value

                val textDirection = (list[1]
                    ?.let { TextSavers.textDirectionSaver.restore(it) as TextDirection })!!.value

                val textOffset = (list[2]
                    ?.let { TextSavers.textOffsetSaver.restore(it) as TextOffset })!!.value

                // a stored false stands for null unless the saver is a non-null one
                val textIndent = list[3].let {
                    // Because && binds before ||, a stored null always gives null, while false
                    // gives null only for a saver that is not a NonNullValueSaver; every other
                    // value goes to the saver's restore.
                    if (it == false && (TextSavers.textIndentSaver as Any) !is NonNullValueSaver || it == null) null
                    else (TextSavers.textIndentSaver.restore as Function1<Any?, Any?>).invoke(it) as TextIndent?
                }

                val platformStyle = list[4].let {
                    if (it == false && (PlatformTextSavers.platformTextStyleSaver as Any) !is NonNullValueSaver || it == null) null
                    else (PlatformTextSavers.platformTextStyleSaver.restore as Function1<Any?, Any?>).invoke(it) as PlatformTextStyle?
                }

                val lineHeightStyle = list[5].let {
                    if (it == false && (TextSavers.lineHeightStyleSaver as Any) !is NonNullValueSaver || it == null) null
                    else (TextSavers.lineHeightStyleSaver.restore as Function1<Any?, Any?>).invoke(it) as LineHeightStyle?
                }

                // The same null rule applies, but !!.value then requires a LineBreak, so an entry
                // that maps to null throws here.
                val lineBreak = list[6].let {
                    if (it == false && (PlatformTextSavers.lineBreakSaver as Any) !is NonNullValueSaver || it == null) null
                    else (PlatformTextSavers.lineBreakSaver.restore as Function1<Any?, Any?>).invoke(it) as LineBreak?
                }!!.value

                val hyphens = (list[7]
                    ?.let { TextSavers.hyphensSaver.restore(it) as Hyphens })!!.value

                val textMotion = list[8].let {
                    if (it == false && (PlatformTextSavers.textMotionSaver as Any) !is NonNullValueSaver || it == null) null
                    else (PlatformTextSavers.textMotionSaver.restore as Function1<Any?, Any?>).invoke(it) as TextMotion?
                }

                ParagraphStyle(textAlign, textDirection, textOffset, textIndent, platformStyle, lineHeightStyle, lineBreak, hyphens, textMotion, null)
            }

            // Rebuilds a SpanStyleSpan from a list of at least fourteen entries read by fixed
            // position.
            4 -> {

                val list = v as List<*>

                val color = (list[0]
                    ?.let {
                        // A stored false means an unspecified color; any other value must be an
                        // Int ARGB, and a null entry throws at !!.
                        if (it == false)
                            ColorDefaults.box(ColorDefaults.unspecified)
                        else
                            ColorDefaults.box(ColorUtils.fromArgb(it as Int))
                    })!!.value

                val textOffset = (list[1]
                    ?.let { TextSavers.textOffsetSaver.restore(it) as TextOffset })!!.value

                val fontWeight = list[2].let {
                    if (it == false && (TextSavers.fontWeightSaver as Any) !is NonNullValueSaver || it == null) null
                    else (TextSavers.fontWeightSaver.restore as Function1<Any?, Any?>).invoke(it) as FontWeight?
                }

                val fontVariation = list[3].let {
                    if (it == false && (TextSavers.fontVariationSaver as Any) !is NonNullValueSaver || it == null) null
                    else (TextSavers.fontVariationSaver.restore as Function1<Any?, Any?>).invoke(it) as FontVariation?
                }

                val fontSynthesis = list[4].let {
                    if (it == false && (TextSavers.fontSynthesisSaver as Any) !is NonNullValueSaver || it == null) null
                    else (TextSavers.fontSynthesisSaver.restore as Function1<Any?, Any?>).invoke(it) as FontSynthesis?
                }

                // Index 5 is not read and its constructor slot gets null; featureSettings is taken
                // as a plain String that may be null.
                val featureSettings = list[6] as String?

                val spacing = (list[7]
                    ?.let { TextSavers.textOffsetSaver.restore(it) as TextOffset })!!.value

                val loadingStrategy = list[8].let {
                    if (it == false && (TextSavers.fontLoadingStrategySaver as Any) !is NonNullValueSaver || it == null) null
                    else (TextSavers.fontLoadingStrategySaver.restore as Function1<Any?, Any?>).invoke(it) as FontLoadingStrategy?
                }

                val baselineShift = list[9].let {
                    if (it == false && (TextSavers.baselineShiftSaver as Any) !is NonNullValueSaver || it == null) null
                    else (TextSavers.baselineShiftSaver.restore as Function1<Any?, Any?>).invoke(it) as BaselineShift?
                }

                val localeList = list[10].let {
                    if (it == false && (TextSavers.localeListSaver as Any) !is NonNullValueSaver || it == null) null
                    else (TextSavers.localeListSaver.restore as Function1<Any?, Any?>).invoke(it) as LocaleList?
                }

                val background = (list[11]
                    ?.let {
                        if (it == false)
                            ColorDefaults.box(ColorDefaults.unspecified)
                        else
                            ColorDefaults.box(ColorUtils.fromArgb(it as Int))
                    })!!.value

                val brush = list[12].let {
                    if (it == false && (TextSavers.brushSaver as Any) !is NonNullValueSaver || it == null) null
                    else (TextSavers.brushSaver.restore as Function1<Any?, Any?>).invoke(it) as Brush?
                }

                val geometric = list[13].let {
                    if (it == false && (TextSavers.textGeometricSaver as Any) !is NonNullValueSaver || it == null) null
                    else (TextSavers.textGeometricSaver.restore as Function1<Any?, Any?>).invoke(it) as TextGeometric?
                }

                SpanStyleSpan(color, textOffset, fontWeight, fontVariation, fontSynthesis, null, featureSettings, spacing, loadingStrategy, baselineShift, localeList, background, brush, geometric, null, null, 49184, null)

            }

            // Rebuilds a PlatformTextStyle from two entries: a required Boolean and an emoji
            // support mode that must restore to a non-null value.
            5 -> {

                val list = v as List<*>

                val booleanValue = (list[0] as Boolean?)!!

                val emojiMode = list[1].let {
                    if (it == false && (PlatformTextSavers.emojiSupportModeSaver as Any) !is NonNullValueSaver || it == null) null
                    else (PlatformTextSavers.emojiSupportModeSaver.restore as Function1<Any?, Any?>).invoke(it) as EmojiSupportMode?
                }!!.value

                PlatformTextStyle(emojiMode, booleanValue, null)

            }

            // Kinds 6, 7 and 9 box a stored Int straight into their value types.
            6 -> EmojiSupportMode.box(v as Int)

            7 -> LineBreak.box(v as Int)

            // Rebuilds a TextMotion from a required linearity at index 0 and a required Boolean at
            // index 1.
            8 -> {

                val list = v as List<*>

                val linearity = list[0].let {
                    if (it == false && (PlatformTextSavers.textMotionLinearitySaver as Any) !is NonNullValueSaver || it == null) null
                    else (PlatformTextSavers.textMotionLinearitySaver.restore as Function1<Any?, Any?>).invoke(it) as TextMotion.Linearity?
                }!!.value

                val booleanValue = (list[1] as Boolean?)!!

                TextMotion(linearity, booleanValue, null)

            }

            9 -> TextMotion.Linearity.box(v as Int)

            10 -> ValueHolder(v as Int)

            // Yields false only when the input is non-null and its value equals
            // NonNull.defaultValue; null yields true.
            11 -> {
                val nonNull = v as NonNull?
                !(nonNull != null && nonNull.value == NonNull.defaultValue)
            }

            12 -> SearchScreenKt.mapSearchEntry(v as SearchEntry)

            13 -> com.zenritec.app.security.SecurityManager.toHexByte(v as Byte)

            // Only checks that the input is an Int and returns Unit.
            14 -> {
                v as Int
                Unit
            }

            // Marks the semantics scope with presenceFlag and returns Unit.
            15 -> {
                val scope = v as SemanticsScope
                scope.set(SettingsStore.presenceFlag, Unit)
                Unit
            }

            16 -> {
                val offset = v as ColorValue
                val packed = offset.packedValue
                // an unspecified packed value maps to the unspecified vector
                if ((packed and 0x7fffffff7fffffffL) != 9205357640488583168L) {

                    // The high 32 bits become the first float and the low 32 bits the second; for
                    // example packed 0x3F80000040000000 gives (1.0, 2.0).
                    val intBitsToFloat = java.lang.Float.intBitsToFloat((packed shr 32).toInt())
                    val intBitsToFloat2 = java.lang.Float.intBitsToFloat((offset.packedValue and 4294967295L).toInt())
                    AnimationVector2D(intBitsToFloat, intBitsToFloat2)

                } else {
                    VectorConstants.unspecified
                }
            }

            // Inverse of kind 16: v1's raw bits fill the high half and v2's the low half, with the
            // low bits masked so a negative float does not overwrite the high half through sign
            // extension.
            17 -> {
                val vector = v as AnimationVector2D
                val first = vector.v1
                val second = vector.v2
                ColorValue.box(((java.lang.Float.floatToRawIntBits(first).toLong()) shl 32) or (java.lang.Float.floatToRawIntBits(second).toLong() and 4294967295L))
            }

            // Wraps a zero-argument function through sequenceFrom.
            18 -> SequenceUtilsKt.sequenceFrom(v as () -> Any?)

            // Only checks the ListScope cast and returns Unit.
            19 -> {
                v as ListScope
                Unit
            }

            // Kinds 20 to 28 each pass a String to a different SerialScanner helper and return its
            // result unchanged.
            20 -> SerialScanner.normalizeSerial(v as String)
            21 -> SerialScanner.extractSerial(v as String)
            22 -> SerialScanner.formatSerial(v as String)
            23 -> SerialScanner.cleanSerial(v as String)
            24 -> SerialScanner.parseSerial(v as String)
            25 -> SerialScanner.matchSerial(v as String)
            26 -> SerialScanner.trimSerial(v as String)
            27 -> SerialScanner.splitSerial(v as String)
            28 -> SerialScanner.findSerial(v as String)
            else -> SerialScanner.serialFromNumber(v as Int)

        }

    }
}
