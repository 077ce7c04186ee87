package com.zenritec.app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.tv.material3.DrawerState
import androidx.tv.material3.DrawerValue
import androidx.tv.material3.ModalNavigationDrawer
import androidx.tv.material3.NavigationDrawerScope

/**
 * tv-material's navigation drawer as TVHomeActivity calls it (rememberDrawerState, ModalNavigationDrawer),
 * handing on to the library. The drawer item of the older drawer (`DrawerComponents.kt`, left out with its
 * caller `NavigationDrawerContent`) is drawn by [DrawerContentLambda] here.
 */
object DrawerComponents {
    fun rememberDrawerState(composer: Composer): DrawerState =
        composer.runComposable { androidx.tv.material3.rememberDrawerState(DrawerValue.Closed) }

    /** ModalNavigationDrawer(drawerContent, modifier, drawerState, scrimBrush, content), both contents compiled. */
    @Suppress("UNCHECKED_CAST")
    fun navigationDrawer(
        drawerContent: Any,
        modifier: Modifier,
        drawerState: DrawerState,
        scrimBrush: Brush,
        content: Any,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        val main = content as Function2<Composer, Int, Unit>
        composer.runComposable {
            ModalNavigationDrawer({ value -> invokeComposable(drawerContent, this, value, currentComposer, 0) }, modifier, drawerState, scrimBrush) {
                main(currentComposer, 0)
            }
        }
    }
}
