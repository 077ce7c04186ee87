/*
 * Builds one function object whose behaviour is fixed by the integer kind given at construction.
 * Depending on kind, it either checks its two arguments' types and returns a constant, or passes a
 * Composer and an Int of change flags to a content function in one of several screen singletons.
 * Because kind is a val and invoke reads no other state, an instance always takes the same branch.
 * Every branch casts both arguments first, so a null or wrongly typed argument fails at the cast.
 */
package com.zenritec.app.ui

import androidx.compose.runtime.Composer
import com.zenritec.app.lemuroid.app.mobile.feature.downloads.`ComposableSingletons$DownloadManagerScreenKt`
import com.zenritec.app.lemuroid.app.mobile.feature.settings.advanced.`ComposableSingletons$AdvancedSettingsScreenKt`
import com.zenritec.app.lemuroid.app.mobile.feature.settings.bios.`ComposableSingletons$BiosSettingsScreenKt`
import com.zenritec.app.lemuroid.app.utils.android.settings.`ComposableSingletons$ComponentsKt`
import com.zenritec.app.lemuroid.touchinput.radial.layouts.`ComposableSingletons$Arcade6Kt`
import com.zenritec.app.models.CategoryTV
import com.zenritec.app.models.ChannelByCategory
import com.zenritec.app.models.Devices

/** Runs one of several two-argument lambdas, chosen by [kind]. */
class ComposableLambdaAdapter(
    val kind: Int,
) : (Any?, Any?) -> Any? {
    /**
     * Kinds 0 to 4 take model objects and return Unit or false. Kinds 5 and above take a Composer
     * and change flags. Any value above 28, and any negative value, reaches else: for example,
     * kind 99 runs downloadManagerContent3.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        // The casts only check the arguments' types. Their results are discarded, and nothing else
        // happens.
        0 -> { p1 as Devices; p2 as Int; Unit }
        1 -> { p1 as CategoryTV; p2 as Int; Unit }
        // Unlike kinds 1 and 3, this returns false, so a caller reading the result gets a Boolean.
        2 -> { p1 as CategoryTV; p2 as Int; false }
        3 -> { p1 as ChannelByCategory; p2 as Int; Unit }
        4 -> { p1 as ChannelByCategory; p2 as Int; false }
        // From here on, p1 must be a Composer and p2 an Int of change flags. The result is
        // whatever the target function returns.
        5 -> `ComposableSingletons$AdvancedSettingsScreenKt`.advancedSettingsContent1((p1 as Composer), (p2 as Int))
        6 -> `ComposableSingletons$AdvancedSettingsScreenKt`.advancedSettingsContent2((p1 as Composer), (p2 as Int))
        7 -> `ComposableSingletons$AdvancedSettingsScreenKt`.advancedSettingsContent3((p1 as Composer), (p2 as Int))
        8 -> `ComposableSingletons$AdvancedSettingsScreenKt`.advancedSettingsContent4((p1 as Composer), (p2 as Int))
        9 -> `ComposableSingletons$AdvancedSettingsScreenKt`.advancedSettingsContent5((p1 as Composer), (p2 as Int))
        10 -> `ComposableSingletons$AdvancedSettingsScreenKt`.advancedSettingsContent6((p1 as Composer), (p2 as Int))
        11 -> `ComposableSingletons$AdvancedSettingsScreenKt`.advancedSettingsContent7((p1 as Composer), (p2 as Int))
        12 -> `ComposableSingletons$AdvancedSettingsScreenKt`.advancedSettingsContent8((p1 as Composer), (p2 as Int))
        13 -> `ComposableSingletons$AdvancedSettingsScreenKt`.advancedSettingsContent9((p1 as Composer), (p2 as Int))
        14 -> `ComposableSingletons$AdvancedSettingsScreenKt`.advancedSettingsContent10((p1 as Composer), (p2 as Int))
        15 -> `ComposableSingletons$AdvancedSettingsScreenKt`.advancedSettingsContent11((p1 as Composer), (p2 as Int))
        16 -> `ComposableSingletons$AdvancedSettingsScreenKt`.advancedSettingsContent12((p1 as Composer), (p2 as Int))
        17 -> `ComposableSingletons$AdvancedSettingsScreenKt`.advancedSettingsContent13((p1 as Composer), (p2 as Int))
        18 -> `ComposableSingletons$AdvancedSettingsScreenKt`.advancedSettingsContent14((p1 as Composer), (p2 as Int))
        19 -> `ComposableSingletons$AdvancedSettingsScreenKt`.advancedSettingsContent15((p1 as Composer), (p2 as Int))
        20 -> `ComposableSingletons$AdvancedSettingsScreenKt`.advancedSettingsContent16((p1 as Composer), (p2 as Int))
        21 -> `ComposableSingletons$Arcade6Kt`.arcade6Content1((p1 as Composer), (p2 as Int))
        22 -> `ComposableSingletons$BiosSettingsScreenKt`.biosSettingsContent1((p1 as Composer), (p2 as Int))
        23 -> `ComposableSingletons$BiosSettingsScreenKt`.biosSettingsContent2((p1 as Composer), (p2 as Int))
        24 -> `ComposableSingletons$ComponentsKt`.componentsContent1((p1 as Composer), (p2 as Int))
        25 -> {
            // Empty composable content: only skips when its inputs are unchanged
            val composer = p1 as Composer
            val changed = p2 as Int
            // Example: changed = 2 gives (2 and 3) == 2, so false and flag 0 are passed, and the
            // composer may choose to skip. With changed = 3, true and 1 are passed, so the content
            // runs.
            if (!composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                composer.skipToGroupEnd()
            }
            Unit
        }
        26 -> {
            // Empty composable content: only skips when its inputs are unchanged
            val composer = p1 as Composer
            val changed = p2 as Int
            // This is the same test as kind 25, so kinds 25 and 26 behave identically.
            if (!composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                composer.skipToGroupEnd()
            }
            Unit
        }
        // Kinds 27 and 28 are matched exactly; every other unmatched value falls to the else
        // branch below.
        27 -> `ComposableSingletons$DownloadManagerScreenKt`.downloadManagerContent1((p1 as Composer), (p2 as Int))
        28 -> `ComposableSingletons$DownloadManagerScreenKt`.downloadManagerContent2((p1 as Composer), (p2 as Int))
        else -> `ComposableSingletons$DownloadManagerScreenKt`.downloadManagerContent3((p1 as Composer), (p2 as Int))
    }
}
