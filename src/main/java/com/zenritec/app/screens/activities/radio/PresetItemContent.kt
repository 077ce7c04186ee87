/*
 * Draws one lazy-list row as a MechanicalPresetButton for the RadioCategory at index. The incoming
 * changed flags are folded into dirty bits for scope and index, and shouldExecute uses them to
 * choose between running the body and skipping the group. The button is labelled with the
 * upper-cased category name and is selected when the id read from selectedCategory equals the
 * category id. Its remembered click handler calls viewModel.selectCategory.
 */
package com.zenritec.app.screens.activities.radio

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import com.zenritec.app.models.radio.RadioCategory
import com.zenritec.app.viewmodels.radio.RadioViewModel

/**
 * Content block for preset items.
 */
class PresetItemContent(
    private val items: List<Any>,
    private val viewModel: RadioViewModel,
    private val selectedCategory: State<String?>
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    @OptIn(InternalComposeApi::class)
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var dirty = changed
        // Bits 1-2 describe scope and bits 4-5 describe index; when the caller left them zero, the
        // composer decides: 4 or 32 mean changed, and 2 or 16 mean unchanged.
        if ((changed and 6) == 0) {
            dirty = (if (composer.changed(scope)) 4 else 2) or changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        // Example: scope 2, index 16 and bit 0x80 set in changed give dirty and 0x93 equal to 146,
        // so the second argument is false.
        if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
            val locals = composer.currentCompositionLocalMap
            // Every item must be a RadioCategory, or this cast throws.
            val category = items[index] as RadioCategory
            composer.startReplaceGroup(-2126074430)
            val label = category.name.uppercase()
            val isSelected = selectedCategory.value == category.id
            // Recreate the click handler only when its captured values change
            val invalid = composer.changedInstance(viewModel) or composer.changed(category)
            var onClick = composer.rememberedValue()
            if (invalid || onClick === Composer.Empty) {
                onClick = { viewModel.selectCategory(category.id) }
                composer.updateRememberedValue(onClick)
            }
            val button: @Composable () -> Unit = { MechanicalPresetButton(label, null, isSelected, onClick as () -> Unit) }
            (button as (Composer, Int) -> Unit)(composer, 0)
            composer.endReplaceGroup()
            return
        }
        composer.skipToGroupEnd()
    }
}
