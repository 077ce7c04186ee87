/*
 * Builds drawer layouts around a shared DrawerState. ModalSurface hosts the drawer content and
 * reacts when the drawer opens or closes. ModalOverlay stacks that surface above an overlay and
 * draws a scrim while the drawer is open. ModalContent places the surface beside trailing content
 * in a row. rememberDrawerState keeps the drawer value across saved state.
 */
package com.zenritec.app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun ModalSurface(
    modifier: Modifier = Modifier,
    drawerState: DrawerState,
    onInput: ((Any?, Any?) -> Unit)? = null,
    content: @Composable (DrawerContentScope, DrawerValue) -> Unit,
) {
    val expanded = remember { mutableStateOf(false) }
    val anchor = remember { mutableStateOf<Any?>(null) }
    val focusHandle = remember { FocusHandle() }
    // Re-run whenever the drawer opens or closes
    LaunchedEffect(drawerState.currentValue) {
        // Opening asks the focus handle for focus. Closing clears the expanded flag and the stored
        // anchor coordinates, so a stale position is not reused on the next open.
        if (drawerState.currentValue == DrawerValue.Open) {
            focusHandle.request()
        } else {
            expanded.value = false
            anchor.value = null
        }
    }
    Box(
        modifier = Modifier
            .attachFocus(focusHandle)
            .inputHandler(handler = onInput)
            .fillWidth(1.0f)
            .then(modifier)
            .onPositioned { coordinates ->
                anchor.value = coordinates
                // The flag follows the drawer value at each positioning pass, so it becomes true
                // only once the drawer is open and laid out.
                expanded.value = drawerState.currentValue == DrawerValue.Open
            }
            .overlayLayer()
    ) {
        val isOpen = drawerState.currentValue == DrawerValue.Open
        content(DrawerContentScope(isOpen), drawerState.currentValue)
    }
}

@Composable
fun ModalOverlay(
    content: @Composable (DrawerContentScope, DrawerValue) -> Unit,
    modifier: Modifier = Modifier,
    drawerState: DrawerState,
    scrimColor: ScrimColor,
    overlay: @Composable () -> Unit
) {
    val metrics = LocalScreenMetrics.current
    val bounds = remember { mutableStateOf<Any?>(null) }
    // Keep the surface above every sibling
    val layerModifier = TopLayerElement(Float.MAX_VALUE).onLayout { coordinates ->
        if (drawerState.currentValue == DrawerValue.Open) {
            // Bounds are resolved only while the drawer is open, so a closed drawer keeps the last
            // resolved value.
            bounds.value = metrics.resolve(coordinates)
        }
    }
    Box(modifier) {
        ModalSurface(
            modifier = layerModifier.align(Alignment.CenterStart),
            drawerState = drawerState,
            onInput = { first, second ->
                if (drawerState.currentValue == DrawerValue.Open) {
                    bounds.value = metrics.resolve(first, second)
                }
            },
            content = content
        )
        overlay()
        if (drawerState.currentValue == DrawerValue.Open) {
            // The scrim comes after overlay() in the Box so it covers it, and it is composed only
            // while the drawer is open.
            OverlayCanvas(Modifier.fillSize(1.0f)) { scope ->
                scrimColor.drawOn(scope)
            }
        }
    }
}

@Composable
fun ModalContent(
    content: @Composable (DrawerContentScope, DrawerValue) -> Unit,
    modifier: Modifier = Modifier,
    drawerState: DrawerState,
    trailing: @Composable () -> Unit
) {
    Row(modifier) {
        ModalSurface(
            drawerState = drawerState,
            content = content
        )
        trailing()
    }
}

@Composable
fun rememberDrawerState(): DrawerState {
    // DrawerState.Saver lets the drawer value survive recreation, and a fresh state starts Closed.
    return rememberSaveable(saver = DrawerState.Saver) {
        DrawerState(DrawerValue.Closed)
    }
}
