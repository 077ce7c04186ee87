/*
 * Renders one tab of a lazy list as a SelectableChip: the item index picks a CategoryTV from tabs,
 * the chip counts as selected when onSelect holds that tab's id, and clicking runs a handler built
 * from the tab and onSelect. The class is the item-content function a lazy list calls with its
 * item scope, the index, the Composer and change flags. Colors combine app color resources with
 * the color field, and every shape has 100 dp corners.
 */
package com.zenritec.app.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.vibox.play.R
import com.zenritec.app.models.CategoryTV

internal class CategoryTabContent(
    private val tabs: List<CategoryTV>,
    private val color: Long,
    private val style: ConditionCheck,
    private val onSelect: MutableState<String>
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        // dirty merges the caller's change flags with the composer's own answers for any of scope
        // or index the caller left undetermined; no other input is checked here.
        var dirty = changed
        if ((changed and 6) == 0) {
            dirty = (if (composer.changed(scope)) 4 else 2) or changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // Skip the item when neither the scope nor the index changed
        if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
            // Throws if index is outside tabs, so tabs must cover every index the list hands out.
            val tab = tabs[index]
            // This group must be closed by the endReplaceGroup call below before the branch ends.
            composer.startReplaceGroup(-1595285014)
            // Reading onSelect.value during composition makes this item recompose whenever the
            // selected id changes.
            val isSelected = onSelect.value == tab.id
            val tabTint = colorResourceOf(composer, R.color.viplay_text_primary)
            val surface = colorResourceOf(composer, R.color.viplay_surface2)
            val colors = uiColorsOf(
                colorResourceOf(composer, R.color.viplay_text_primary),
                surface,
                color,
                tabTint,
                composer,
                65141
            )
            val modifier = Modifier.padding(horizontal = 20.dp)
            val shape = RoundedCornerShape(100.dp)
            val selectedShape = RoundedCornerShape(100.dp)
            val shapes = uiShapesOf(shape, RoundedCornerShape(100.dp), selectedShape, 244)
            // The click handler is remembered per tab
            val tabChanged = composer.changed(tab)
            var onClick = composer.rememberedValue()
            // A fresh handler is built and stored when this tab differs from the last composition
            // or nothing is stored yet; otherwise the stored one is reused.
            if (tabChanged || onClick === Composer.Empty) {
                onClick = SeeAllNavigator(1, tab, onSelect)
                composer.updateRememberedValue(onClick)
            }
            val label = UiHelpers.rememberComposableLambda(-792916544, TabLabel(tab, 0), composer)
            SelectableChip(
                style,
                isSelected,
                onClick as () -> Unit,
                FlowUtils.defaultContent,
                modifier,
                false,
                0.0f,
                shapes,
                colors,
                null,
                null,
                null,
                label,
                composer,
                27648,
                31216
            )
            composer.endReplaceGroup()
        } else {
            // Nothing relevant changed, so the chip emitted last time is kept as is.
            composer.skipToGroupEnd()
        }
    }

}
