/*
 * Supplies default values for lazily initialised holders: one function class whose integer kind
 * picks, on each call, which value to return. Kinds 0 to 26 have their own branch, and any other
 * kind returns null. Several branches construct a fresh object every time they run, such as a
 * main-thread Handler, an OkHttpClient, a serializer or a converter, so a caller that wants one
 * shared instance has to keep the first result. The companion preallocates one instance per kind
 * from 0 to 29, so callers can pass a shared reference instead of allocating.
 */
package com.zenritec.app.ui

import android.graphics.PathMeasure
import android.os.Handler
import android.os.Looper
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import okhttp3.OkHttpClient

/**
 * kind is fixed at construction and read on every invoke; it is not range-checked, so an unknown
 * kind quietly yields null.
 */
class CompositionLocalDefaults(@JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        // Kinds 0, 2 and 6 to 9 return whatever LocalDensity.missingLocal gives for the named
        // local.
        0 -> LocalDensity.missingLocal("LocalLayoutDirection")
        1 -> null
        2 -> LocalDensity.missingLocal("LocalProvidableLocaleList")
        3 -> java.lang.Boolean.FALSE
        4 -> null
        5 -> null
        6 -> LocalDensity.missingLocal("LocalTextToolbar")
        7 -> LocalDensity.missingLocal("LocalUriHandler")
        8 -> LocalDensity.missingLocal("LocalViewConfiguration")
        9 -> LocalDensity.missingLocal("LocalWindowInfo")
        // The class array and the serializer array are matched by position, so TimeBasedUnit pairs
        // with TimeBasedUnitSerializer and so on; reordering one without the other mismatches
        // them.
        10 -> SealedTypeSerializer("kotlinx.datetime.DateTimeUnit", DateTimeUnitType::class, arrayOf(TimeBasedUnit::class, DayBasedUnit::class, MonthBasedUnit::class), arrayOf<KSerializer<*>>(TimeBasedUnitSerializer.instance, DayBasedUnitSerializer.instance, MonthBasedUnitSerializer.instance))
        11 -> Preconditions2.buildDescriptor("kotlinx.datetime.DayBased", emptyArray<SerialDescriptor>(), DescriptorElements.dayBased)
        // A new Handler bound to the main looper is made on each call, so whatever it posts runs
        // on the main thread.
        12 -> { val looper = Looper.getMainLooper(); Handler(looper) }
        13 -> java.lang.Boolean.TRUE
        14 -> java.lang.Boolean.FALSE
        15 -> OkHttpClient()
        16 -> null
        17 -> java.lang.Boolean.FALSE
        18 -> UiNode()
        19 -> {
            // The expression's value is discarded. The builder is then filled by the fixed block
            // before buildStructure turns it into the converter's input, so the block has to run
            // first.
            FormatConverter.Companion.javaClass
            val block = StructureLambda.DEFAULT_FORMAT
            val structure = StructureBuilder(2)
            val builder = FormatBuilder(structure)
            block.invoke(builder)
            val result = ModifierUtils.buildStructure(builder)
            FormatConverter(result)
        }
        20 -> {
            FormatConverter.Companion.javaClass
            val block = DefaultOptionsBuilderLambda.INSTANCE
            val structure = StructureBuilder(2)
            val builder = FormatBuilder(structure)
            block.invoke(builder)
            val result = ModifierUtils.buildStructure(builder)
            FormatConverter(result)
        }
        21 -> {
            // Same sequence as kinds 19 and 20, but with ConverterBuilder and
            // ActualFormatConverter.
            ActualFormatConverter.Companion.javaClass
            val block = ConverterOptionsLambda.INSTANCE
            val structure = StructureBuilder(2)
            val builder = ConverterBuilder(structure)
            block.invoke(builder)
            val result = ModifierUtils.buildStructure(builder)
            ActualFormatConverter(result)
        }
        22 -> Preconditions2.buildDescriptor("kotlinx.datetime.MonthBased", emptyArray<SerialDescriptor>(), DescriptorElements.monthBased)
        23 -> Unit
        24 -> null
        25 -> "There is more input to consume"
        26 -> PathMeasureWrapper(PathMeasure())
        else -> null
    }

    companion object {
        @JvmField val LayoutDirectionDefault = CompositionLocalDefaults(0)
        @JvmField val NullDefault = CompositionLocalDefaults(1)
        @JvmField val LocaleListDefault = CompositionLocalDefaults(2)
        @JvmField val FalseDefault = CompositionLocalDefaults(3)
        @JvmField val NullDefaultB = CompositionLocalDefaults(4)
        @JvmField val NullDefaultC = CompositionLocalDefaults(5)
        @JvmField val TextToolbarDefault = CompositionLocalDefaults(6)
        @JvmField val UriHandlerDefault = CompositionLocalDefaults(7)
        @JvmField val ViewConfigurationDefault = CompositionLocalDefaults(8)
        @JvmField val WindowInfoDefault = CompositionLocalDefaults(9)
        @JvmField val DateTimeUnitDefault = CompositionLocalDefaults(10)
        @JvmField val DayBasedDescriptorDefault = CompositionLocalDefaults(11)
        @JvmField val MainHandlerDefault = CompositionLocalDefaults(12)
        @JvmField val TrueDefault = CompositionLocalDefaults(13)
        @JvmField val FalseDefaultB = CompositionLocalDefaults(14)
        @JvmField val OkHttpClientDefault = CompositionLocalDefaults(15)
        @JvmField val NullDefaultD = CompositionLocalDefaults(16)
        @JvmField val FalseDefaultC = CompositionLocalDefaults(17)
        @JvmField val LayoutNodeDefault = CompositionLocalDefaults(18)
        @JvmField val RpcConfigDefault = CompositionLocalDefaults(19)
        @JvmField val RpcConfigAltDefault = CompositionLocalDefaults(20)
        @JvmField val DatetimeConfigDefault = CompositionLocalDefaults(21)
        @JvmField val MonthBasedDescriptorDefault = CompositionLocalDefaults(22)
        @JvmField val UnitDefault = CompositionLocalDefaults(23)
        @JvmField val NullDefaultE = CompositionLocalDefaults(24)
        @JvmField val StringDefault = CompositionLocalDefaults(25)
        @JvmField val PathMeasureDefault = CompositionLocalDefaults(26)
        /**
         * Kinds 27 to 29 have no branch of their own and fall to else, so they return null.
         */
        @JvmField val NullDefaultF = CompositionLocalDefaults(27)
        @JvmField val NullDefaultG = CompositionLocalDefaults(28)
        @JvmField val NullDefaultH = CompositionLocalDefaults(29)
    }
}
