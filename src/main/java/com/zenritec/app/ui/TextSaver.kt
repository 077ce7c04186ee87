/*
 * Dispatches on kind to turn one text-styling value into a saveable form: a single field, a list
 * of parts, or false for an unspecified value. Composite values are flattened by calling
 * AnnotatedStringSaverRegistry.save on each part with a matching saver and the same scope, so
 * nested values are saved through their own savers. Each kind expects one value type, and any
 * other type throws ClassCastException at the cast. The position of each part in a returned list
 * is fixed per kind, so reordering entries changes the saved layout.
 */
package com.zenritec.app.ui

import java.util.ArrayList

import kotlin.jvm.functions.Function2

class TextSaver(@JvmField val kind: Int) : Function2<ItemFilter2, Any?, Any?> {
    public override fun invoke(scope: ItemFilter2, value: Any?): Any? {
        // Every kind outside 0 to 28, negative ones included, falls to the last branch and is
        // treated as a ParagraphSpanSet.
        when (kind) {
            // Kinds 0, 3, 5, 9 to 13, 22 to 25 and 27 each return one field of the value
            // unchanged.
            0 -> return (value as DownloadStateBase).value
            1 -> {
                // Kind 1 gives [first, second] as they stand, with no saver applied to either
                // element.
                val unitPair: TextUnitPair = value as TextUnitPair
                return arrayListOf(unitPair.first, unitPair.second)
            }
            2 -> {
                // Kind 2 boxes both indent fields as TextOffset and saves each with
                // textOffsetSaver, giving a two-element list.
                val indent: TextIndent = value as TextIndent
                return arrayListOf(
                    AnnotatedStringSaverRegistry.save(
                        TextOffset.box(indent.a),
                        AnnotatedStringSaverRegistry.textOffsetSaver,
                        scope
                    ), AnnotatedStringSaverRegistry.save(
                        TextOffset.box(indent.b),
                        AnnotatedStringSaverRegistry.textOffsetSaver,
                        scope
                    )
                )
            }
            3 -> return (value as FontWeight).c
            4 -> {
                // Kind 4 gives [url value, saved styles], with the styles going through
                // linkStylesSaver; kind 15 uses the same shape for clickables.
                val url: LinkAnnotations.Url = value as LinkAnnotations.Url
                return arrayListOf(
                    url.value,
                    AnnotatedStringSaverRegistry.save(
                        url.styles,
                        AnnotatedStringSaverRegistry.linkStylesSaver,
                        scope
                    )
                )
            }
            5 -> return (value as ShiftAmount).value
            6 -> {
                // Kind 6 saves every element through rangeSaver into a list of the same size and
                // order. An empty list gives an empty list.
                val list: List<*> = value as List<*>
                val list2: ArrayList<Any?> = ArrayList(list.size)
                val size: Int = list.size
                var i: Int = 0
                while (i < size) {
                    list2.add(
                        AnnotatedStringSaverRegistry.save(
                            list.get(i) as AnnotatedStringRange,
                            AnnotatedStringSaverRegistry.rangeSaver,
                            scope
                        )
                    )
                    i = i + 1
                }
                return list2
            }
            7 -> {
                // Kind 7 splits the 64-bit packed value into high and low 32-bit ints: (5 shl 32)
                // or 9 saves as [5, 9]. A low half with bit 31 set becomes a negative int.
                val range: StringUtils = value as StringUtils
                return arrayListOf(
                    Integer.valueOf((range.packed shr 32).toInt()),
                    Integer.valueOf((range.packed and 4294967295L).toInt())
                )
            }
            8 -> {
                // Kind 8 gives three entries: color boxed through Colors and saved with
                // colorsSaver, position boxed through ColorValue and saved with colorValueSaver,
                // then size as is.
                val geometry: TextGeometry = value as TextGeometry
                return arrayListOf(
                    AnnotatedStringSaverRegistry.save(
                        Colors.box(geometry.color),
                        AnnotatedStringSaverRegistry.colorsSaver,
                        scope
                    ), AnnotatedStringSaverRegistry.save(
                        ColorValue.box(geometry.position),
                        AnnotatedStringSaverRegistry.colorValueSaver,
                        scope
                    ), geometry.size
                )
            }
            9 -> return (value as TextAlign).a
            10 -> return (value as TextDirection).a
            11 -> return (value as Hyphens).a
            12 -> return (value as FontVariation).a
            13 -> return (value as SettingsMask).value
            14 -> {
                val offset: TextOffset = value as TextOffset
                // Kind 14 saves an unspecified offset as false instead of a list. Any other offset
                // gives [valueOf(packed), saved TextRange built from typeOf(packed)].
                val unspecified: Long = TextOffset.unspecified
                if (TextOffset.isSame(offset.packed, unspecified)) {
                    return false
                }

                val rangeSet: ArrayList<Any?> = ArrayList(2)
                rangeSet.add(TextOffset.valueOf(offset.packed))
                rangeSet.add(
                    AnnotatedStringSaverRegistry.save(
                        TextRange.a(TextOffset.typeOf(offset.packed)),
                        AnnotatedStringSaverRegistry.textRangeSaver,
                        scope
                    )
                )
                return rangeSet
            }
            15 -> {
                val clickable: LinkAnnotations.Clickable = value as LinkAnnotations.Clickable
                return arrayListOf(
                    clickable.value,
                    AnnotatedStringSaverRegistry.save(
                        clickable.styles,
                        AnnotatedStringSaverRegistry.linkStylesSaver,
                        scope
                    )
                )
            }
            16 -> {
                // Kind 16 returns 0 when TextRange.b reports the packed value matches TextRange.d
                // and 1 when it matches TextRange.c; anything else saves as false.
                val packed: Long = (value as TextRange).a
                val zeroType: Long = TextRange.d
                if (TextRange.b(packed, zeroType)) {
                    return 0
                } else {
                    if (TextRange.b(packed, TextRange.c)) {
                        return 1
                    }
                    return false
                }
            }
            17 -> {
                val position: ColorValue = value as ColorValue
                // Kind 17 saves the unspecified position as false. Otherwise both 32-bit halves
                // are reinterpreted as floats, so high bits of 1.0f and low bits of 2.0f give
                // [1.0, 2.0].
                val unspecified: Long = ColorValue.unspecified
                if (ColorValue.isSame(position.packed, unspecified)) {
                    return false
                }
                return arrayListOf<Any?>(
                    java.lang.Float.valueOf(
                        java.lang.Float.intBitsToFloat(
                            (position.packed shr 32).toInt()
                        )
                    ), java.lang.Float.valueOf(
                        java.lang.Float.intBitsToFloat(
                            (position.packed and 4294967295L).toInt()
                        )
                    )
                )
            }
            18 -> {
                val range: AnnotatedStringRange = value as AnnotatedStringRange
                val item: Any? = range.item
                // Kind 18 tests the item's runtime type in this order, and the first match wins.
                // An item of none of these types throws UnsupportedOperationException before
                // anything is saved.
                val kind: AnnotationKind
                if (item is ParagraphStyle) {
                    kind = AnnotationKind.Paragraph
                } else {
                    if (item is SpanStyleSpan) {
                        kind = AnnotationKind.Span
                    } else {
                        if (item is VerbatimTtsAnnotation) {
                            kind = AnnotationKind.VerbatimTts
                        } else {
                            if (item is UrlAnnotation) {
                                kind = AnnotationKind.Url
                            } else {
                                if (item is LinkAnnotations.Url) {
                                    kind = AnnotationKind.Link
                                } else {
                                    if (item is LinkAnnotations.Clickable) {
                                        kind = AnnotationKind.Clickable
                                    } else {
                                        if (item !is StringAnnotation) throw UnsupportedOperationException()
                                        kind = AnnotationKind.String
                                    }
                                }
                            }
                        }
                    }
                }
                val tagObject: Any?
                when (kind.ordinal) {
                    0 -> tagObject = AnnotatedStringSaverRegistry.save(
                        item as ParagraphStyle,
                        AnnotatedStringSaverRegistry.paragraphStyleSaver,
                        scope
                    )
                    1 -> tagObject = AnnotatedStringSaverRegistry.save(
                        item as SpanStyleSpan,
                        AnnotatedStringSaverRegistry.spanStyleSaver,
                        scope
                    )
                    2 -> tagObject = AnnotatedStringSaverRegistry.save(
                        item as VerbatimTtsAnnotation,
                        AnnotatedStringSaverRegistry.verbatimTtsSaver,
                        scope
                    )
                    3 -> tagObject = AnnotatedStringSaverRegistry.save(
                        item as UrlAnnotation,
                        AnnotatedStringSaverRegistry.urlAnnotationSaver,
                        scope
                    )
                    4 -> tagObject = AnnotatedStringSaverRegistry.save(
                        item as LinkAnnotations.Url,
                        AnnotatedStringSaverRegistry.linkUrlSaver,
                        scope
                    )
                    5 -> tagObject = AnnotatedStringSaverRegistry.save(
                        item as LinkAnnotations.Clickable,
                        AnnotatedStringSaverRegistry.linkClickableSaver,
                        scope
                    )
                    // String annotations store their field directly, with no saver.
                    6 -> tagObject = (item as StringAnnotation).a
                    else -> throw NoWhenBranchMatchedException()
                }
                // Gives [kind, saved item, start, end, tag], and the enum constant itself is
                // stored, not its ordinal.
                return arrayListOf(kind, tagObject, range.start, range.end, range.tag)
            }
            19 -> {
                // Kind 19 saves each LocaleEntry with localeSaver, keeping list order; an empty
                // locale list gives an empty list.
                val locales: List<*> = (value as LocaleList2).locales
                val modeList: ArrayList<Any?> = ArrayList(locales.size)
                val size3: Int = locales.size
                var i: Int = 0
                while (i < size3) {
                    val locale: LocaleEntry = locales.get(i) as LocaleEntry
                    modeList.add(
                        AnnotatedStringSaverRegistry.save(
                            locale,
                            AnnotatedStringSaverRegistry.localeSaver,
                            scope
                        )
                    )
                    i = i + 1
                }
                return modeList
            }
            // Kind 20 stores the locale as its language tag string from toLanguageTag.
            20 -> return (value as LocaleEntry).locale.toLanguageTag()
            21 -> {
                // Kind 21 wraps each of three line-height fields in its companion type and saves
                // it with its own saver, giving a three-element list. Kinds 22 to 24 accept those
                // wrapper types and return their single field.
                val lineHeight: LineHeightStyle = value as LineHeightStyle
                return arrayListOf(
                    AnnotatedStringSaverRegistry.save(
                        LineHeightStyle.a.a(lineHeight.a_3),
                        AnnotatedStringSaverRegistry.lineHeightAlignmentSaver,
                        scope
                    ), AnnotatedStringSaverRegistry.save(
                        LineHeightStyle.d.a(lineHeight.b),
                        AnnotatedStringSaverRegistry.lineHeightTrimSaver,
                        scope
                    ), AnnotatedStringSaverRegistry.save(
                        LineHeightStyle.c.a(lineHeight.c_2),
                        AnnotatedStringSaverRegistry.lineHeightModeSaver,
                        scope
                    )
                )
            }
            22 -> return (value as LineHeightStyle.a).a
            23 -> return (value as LineHeightStyle.d).a
            24 -> return (value as LineHeightStyle.c).a
            25 -> return (value as VerbatimTtsAnnotation).a
            26 -> {
                // Kind 26 saves nine paragraph fields, each through its own saver (some from
                // ExtraSaverRegistry), and spreads them into a nine-element list in the order
                // below.
                val paragraph: ParagraphStyle = value as ParagraphStyle
                val tableBoxesObject: Any? =
                    AnnotatedStringSaverRegistry.save(TextAlign.a(paragraph.a), AnnotatedStringSaverRegistry.textAlignSaver, scope)
                val tableIndexObject: Any? = AnnotatedStringSaverRegistry.save(
                    TextDirection.a(
                        paragraph.b
                    ), AnnotatedStringSaverRegistry.textDirectionSaver, scope
                )
                val textGeometryObject: Any? =
                    AnnotatedStringSaverRegistry.save(TextOffset.box(paragraph.c), AnnotatedStringSaverRegistry.textOffsetSaver, scope)
                val accessibilityActionObject: Any? = AnnotatedStringSaverRegistry.save(
                    paragraph.d,
                    AnnotatedStringSaverRegistry.textIndentSaver,
                    scope
                )
                val composed: Any? = AnnotatedStringSaverRegistry.save(
                    paragraph.e,
                    ExtraSaverRegistry.paragraphExtrasSaver,
                    scope
                )
                // The line height style is passed as it is, with no boxing, unlike the fields
                // around it.
                val lineHeightStyle = paragraph.f
                val lineHeightObject: Any? =
                    AnnotatedStringSaverRegistry.save(lineHeightStyle, AnnotatedStringSaverRegistry.lineHeightStyleSaver, scope)
                val lineBreakObject: Any? = AnnotatedStringSaverRegistry.save(
                    LineBreak.a(paragraph.g), ExtraSaverRegistry.lineBreakSaver, scope
                )
                val hyphensObject: Any? = AnnotatedStringSaverRegistry.save(
                    Hyphens.a(
                        paragraph.h
                    ), AnnotatedStringSaverRegistry.hyphensSaver, scope
                )
                val textMotionObject: Any? =
                    AnnotatedStringSaverRegistry.save(paragraph.i, ExtraSaverRegistry.textMotionSaver, scope)
                val elements: Array<Any?> =
                    arrayOf(
                        tableBoxesObject,
                        tableIndexObject,
                        textGeometryObject,
                        accessibilityActionObject,
                        composed,
                        lineHeightObject,
                        lineBreakObject,
                        hyphensObject,
                        textMotionObject
                    )
                return arrayListOf(
                    *elements
                )
            }
            27 -> return (value as UrlAnnotation).a
            28 -> {
                // Kind 28 builds a fourteen-element list. The sixth entry is always -1 and the
                // seventh is fontName unsaved, while every other field goes through its saver.
                val spanStyle: SpanStyleSpan = value as SpanStyleSpan
                // The color comes from colorSource.colorBits() and is boxed the same way as the
                // background further down, and both are saved with colorsSaver.
                val tableBoxesObject: Any? = AnnotatedStringSaverRegistry.save(
                    Colors.box(
                        spanStyle.colorSource.colorBits()
                    ), AnnotatedStringSaverRegistry.colorsSaver, scope
                )
                val tableIndexObject: Any? = AnnotatedStringSaverRegistry.save(
                    TextOffset.box(spanStyle.fontSize),
                    AnnotatedStringSaverRegistry.textOffsetSaver,
                    scope
                )
                val textGeometryObject: Any? =
                    AnnotatedStringSaverRegistry.save(
                        spanStyle.fontWeight,
                        AnnotatedStringSaverRegistry.fontWeightSaver,
                        scope
                    )
                val accessibilityActionObject: Any? = AnnotatedStringSaverRegistry.save(
                    spanStyle.fontVariation, AnnotatedStringSaverRegistry.fontVariationSaver, scope
                )
                val composed: Any? =
                    AnnotatedStringSaverRegistry.save(
                        spanStyle.settings, AnnotatedStringSaverRegistry.settingsMaskSaver, scope
                    )
                val placeholder: Int = -1
                val fontName = spanStyle.fontName
                val spacingObject: Any? =
                    AnnotatedStringSaverRegistry.save(
                        TextOffset.box(spanStyle.spacing), AnnotatedStringSaverRegistry.textOffsetSaver, scope
                    )
                val textMotionObject: Any? =
                    AnnotatedStringSaverRegistry.save(
                        spanStyle.shift,
                        AnnotatedStringSaverRegistry.shiftAmountSaver,
                        scope
                    )
                val unitPairObject: Any? = AnnotatedStringSaverRegistry.save(
                    spanStyle.unitPair,
                    AnnotatedStringSaverRegistry.textUnitPairSaver,
                    scope
                )
                val localeListObject: Any? =
                    AnnotatedStringSaverRegistry.save(
                        spanStyle.localeList,
                        AnnotatedStringSaverRegistry.localeListSaver,
                        scope
                    )
                val backgroundObject: Any? = AnnotatedStringSaverRegistry.save(
                    Colors.box(
                        spanStyle.background
                    ), AnnotatedStringSaverRegistry.colorsSaver, scope
                )
                val downloadStateObject: Any? =
                    AnnotatedStringSaverRegistry.save(
                        spanStyle.downloadState,
                        AnnotatedStringSaverRegistry.downloadStateSaver,
                        scope
                    )
                val geometryObject: Any? =
                    AnnotatedStringSaverRegistry.save(spanStyle.geometry, AnnotatedStringSaverRegistry.textGeometrySaver, scope)
                return arrayListOf(
                    tableBoxesObject,
                    tableIndexObject,
                    textGeometryObject,
                    accessibilityActionObject,
                    composed,
                    placeholder,
                    fontName,
                    spacingObject,
                    textMotionObject,
                    unitPairObject,
                    localeListObject,
                    backgroundObject,
                    downloadStateObject,
                    geometryObject
                )
            }
            else -> {
                // The fallback saves all four parts with spanStyleSaver in order first to fourth.
                // A value that is not a ParagraphSpanSet throws ClassCastException here.
                val spanSet: ParagraphSpanSet = value as ParagraphSpanSet
                return arrayListOf(
                    AnnotatedStringSaverRegistry.save(
                        spanSet.first,
                        AnnotatedStringSaverRegistry.spanStyleSaver,
                        scope
                    ), AnnotatedStringSaverRegistry.save(
                        spanSet.second,
                        AnnotatedStringSaverRegistry.spanStyleSaver,
                        scope
                    ), AnnotatedStringSaverRegistry.save(
                        spanSet.third,
                        AnnotatedStringSaverRegistry.spanStyleSaver,
                        scope
                    ), AnnotatedStringSaverRegistry.save(
                        spanSet.fourth,
                        AnnotatedStringSaverRegistry.spanStyleSaver,
                        scope
                    )
                )
            }
        }
    }
}
