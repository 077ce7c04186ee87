package com.zenritec.app.lemuroid.app.mobile.feature.main

import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/** The bottom navigation bar over the main routes. */
@Composable
fun MainNavigationBar(currentRoute: MainRoute, onNavigate: (MainRoute) -> Unit) {
    val selected = MainNavigationRoutes.forRoute(currentRoute)
    NavigationBar {
        MainNavigationRoutes.entries.forEach { entry ->
            val label = stringResource(entry.route.titleId)
            NavigationBarItem(
                selected = entry == selected,
                onClick = { onNavigate(entry.route) },
                icon = { Icon(entry.icon, contentDescription = null) },
                label = { Text(label) },
            )
        }
    }
}
