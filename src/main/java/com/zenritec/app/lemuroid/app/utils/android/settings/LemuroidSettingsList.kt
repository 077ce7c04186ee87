/*
 * Material 3 rows for the settings screens: a coloured group title, then a menu link, a switch and
 * a single-choice list that share a ListItem layout with a headline and an optional subtitle. The
 * list is a menu link whose click opens an AlertDialog of radio rows, and the only local state it
 * keeps is whether that dialog is open. The switch and the list hold no value of their own: they
 * report changes through the caller's callback, and the caller must pass the new value back in.
 */
package com.zenritec.app.lemuroid.app.utils.android.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/** The building blocks of the settings screens: group titles, links, switches and single choices. */
@Composable
fun LemuroidSettingsGroup(title: String) {
    Text(title, Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp), color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.titleSmall)
}

@Composable
fun LemuroidSettingsMenuLink(title: String, subtitle: String? = null, enabled: Boolean = true, onClick: () -> Unit) {
    ListItem(
        modifier = Modifier.clickable(enabled = enabled, onClick = onClick),
        headlineContent = { Text(title) },
        supportingContent = subtitle?.let { { Text(it) } },
    )
}

@Composable
fun LemuroidSettingsSwitch(title: String, subtitle: String? = null, checked: Boolean, enabled: Boolean = true, onCheckedChange: (Boolean) -> Unit) {
    // A click on the row and a toggle of the Switch both end in onCheckedChange(!checked); the row
    // goes through onSwitchToggled, and enabled = false blocks both.
    ListItem(
        modifier = Modifier.clickable(enabled = enabled) { onSwitchToggled(onCheckedChange, checked) },
        headlineContent = { Text(title) },
        supportingContent = subtitle?.let { { Text(it) } },
        trailingContent = { Switch(checked = checked, onCheckedChange = onCheckedChange, enabled = enabled) },
    )
}

fun onSwitchToggled(onCheckedChange: (Boolean) -> Unit, checked: Boolean) = onCheckedChange(!checked)

/** A setting with one value out of several, chosen in a dialog. */
@Composable
fun LemuroidSettingsList(title: String, labels: List<String>, selectedIndex: Int, onSelected: (Int) -> Unit) {
    // remember keeps the flag across recompositions, and it starts false, so the dialog appears
    // only after the row is clicked.
    var open by remember { mutableStateOf(false) }
    // getOrNull gives no subtitle for an index outside labels, such as -1.
    LemuroidSettingsMenuLink(title, labels.getOrNull(selectedIndex)) { open = true }
    if (!open) return
    AlertDialog(
        onDismissRequest = { open = false },
        title = { Text(title) },
        text = {
            Column {
                // Each row closes the dialog and then reports its index; RadioButton's onClick is
                // null, so the whole row takes the click.
                labels.forEachIndexed { index, label ->
                    ListItem(
                        modifier = Modifier.clickable { open = false; onSelected(index) },
                        leadingContent = { RadioButton(selected = index == selectedIndex, onClick = null) },
                        headlineContent = { Text(label) },
                    )
                }
            }
        },
        confirmButton = { TextButton(onClick = { open = false }) { Text(stringResource(android.R.string.cancel)) } },
    )
}
