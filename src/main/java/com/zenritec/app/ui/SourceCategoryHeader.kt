/*
 * Draws one padded row with a title and, 8 dp to its right, the category name in gray, both
 * centred vertically.
 */
package com.zenritec.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zenritec.plugin.api.SourceCategoryInfo

@Composable
fun SurfaceScope.SourceCategoryHeader(title: String, category: SourceCategoryInfo) {
    val border = Modifier.padding(horizontal = 18.dp, vertical = 9.dp)
    Row(modifier = border, horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
        // Both text styles are read from Theme.current: the title uses titleStyle and the category
        // name uses subtitleStyle.
        val titleStyle = Theme.current.titleStyle
        Text(text = title, style = titleStyle)
        Text(text = category.name, color = Colors.Gray, style = Theme.current.subtitleStyle)
    }
}
