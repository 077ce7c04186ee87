/*
 * Renders the RadioCategory at index as a MechanicalPresetButton inside a lazy list. The dirty
 * bits built from changed, scope and index decide through shouldExecute whether the body runs or
 * the group is skipped. The label is the category name in upper case, and selection compares the
 * id read from selectedCategory with the category id. Clicking calls viewModel.selectCategory with
 * that id through a handler kept in the composer's remembered slot.
 */
package com.zenritec.app.screens.activities.radio

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import com.zenritec.app.models.radio.RadioCategory
import com.zenritec.app.viewmodels.radio.RadioViewModel

class PresetItemContentAlt(
    private val items: List<Any>,
    private val viewModel: RadioViewModel,
    private val selectedCategory: State<String?>
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    @OptIn(InternalComposeApi::class)
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var dirty = changed
        // A zero in bits 1-2 means the caller gave no scope state, so the composer is asked: 4
        // marks it changed and 2 unchanged. Bits 4-5 work the same way for index, with 32 and 16.
        if ((changed and 6) == 0) {
            dirty = (if (composer.changed(scope)) 4 else 2) or changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        // The expression (dirty and 0x93) != 146 is false only when bit 0 is clear and bits 2, 16
        // and 0x80 are all set.
        if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
            val locals = composer.currentCompositionLocalMap
            val category = items[index] as RadioCategory
            composer.startReplaceGroup(-326067612)
            val label = category.name.uppercase()
            val isSelected = selectedCategory.value == category.id
            // Recreate the click handler only when its captured values change
            val invalid = composer.changedInstance(viewModel) or composer.changed(category)
            var onClick = composer.rememberedValue()
            // While the slot still holds the ComposerEmpty.value sentinel, a handler is built and
            // stored whatever invalid says.
            if (invalid || onClick === Composer.Empty) {
                onClick = { viewModel.selectCategory(category.id) }
                composer.updateRememberedValue(onClick)
            }
            val button: @Composable () -> Unit = { MechanicalPresetButton(label, null, isSelected, onClick as () -> Unit) }
            (button as (Composer, Int) -> Unit)(composer, 0)
            composer.endReplaceGroup()
            return
        }
        // This runs only when shouldExecute returns false, so the button is not redrawn.
        composer.skipToGroupEnd()
    }
}
