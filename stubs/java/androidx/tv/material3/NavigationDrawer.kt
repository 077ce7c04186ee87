/*
 * Stand-in for androidx.tv:tv-material's navigation drawer (ModalNavigationDrawer, DrawerState, DrawerValue,
 * rememberDrawerState, NavigationDrawerScope): only the members the app calls. As in the library, the
 * drawer opens while it holds the focus and closes when the focus leaves it; while it is open the scrim
 * brush covers the content.
 */
package androidx.tv.material3

import androidx.compose.foundation.background
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

enum class DrawerValue { Closed, Open }

class DrawerState(initialValue: DrawerValue = DrawerValue.Closed) {
    var currentValue by mutableStateOf(initialValue)
        private set

    fun setValue(drawerValue: DrawerValue) {
        currentValue = drawerValue
    }
}

/**
 * This stub keeps the state with plain remember, so the drawer's value is lost on recreation; the
 * library's rememberDrawerState keeps it with rememberSaveable.
 */
@Composable
fun rememberDrawerState(initialValue: DrawerValue): DrawerState = remember { DrawerState(initialValue) }

interface NavigationDrawerScope {
    val hasFocus: Boolean
}

@Composable
fun ModalNavigationDrawer(
    drawerContent: @Composable NavigationDrawerScope.(DrawerValue) -> Unit,
    modifier: Modifier = Modifier,
    drawerState: DrawerState = rememberDrawerState(DrawerValue.Closed),
    scrimBrush: Brush = SolidColor(Color.Black.copy(alpha = 0.5f)),
    content: @Composable () -> Unit,
) {
    Box(modifier.fillMaxSize()) {
        content()
        if (drawerState.currentValue == DrawerValue.Open) {
            Box(Modifier.fillMaxSize().background(scrimBrush))
        }
        var focused by remember { mutableStateOf(false) }
        val scope = remember { object : NavigationDrawerScope { override val hasFocus get() = focused } }
        Box(
            Modifier.fillMaxHeight()
                .onFocusChanged {
                    focused = it.hasFocus
                    drawerState.setValue(if (it.hasFocus) DrawerValue.Open else DrawerValue.Closed)
                }
                .focusGroup(),
        ) {
            scope.drawerContent(drawerState.currentValue)
        }
    }
}
