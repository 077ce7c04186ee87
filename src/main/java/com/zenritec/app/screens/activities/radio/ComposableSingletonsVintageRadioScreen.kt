/*
 * Provides parameterless composable lambdas for the vintage radio screen's menu, back, previous
 * and next buttons and its grille label. Each one draws a single fixed Icon or Text, styled only
 * with RadioPalette colours, sizes and resources, so every caller gets identical content. The
 * icons share an 18dp size. Menu and back are tinted brassHighlight, while previous, next and the
 * label use dialScaleText.
 */
package com.zenritec.app.screens.activities.radio

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronLeft
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.vibox.play.R
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

/**
 * The content description is a literal string rather than a resource, so it stays the same
 * whatever the device locale.
 */
internal val menuButtonIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.Menu,
        contentDescription = "Buka menu navigasi",
        modifier = Modifier.size(18.dp),
        tint = RadioPalette.BrassHighlight,
    )
}

/**
 * The description comes from stringResource, so it is resolved during composition and follows the
 * current configuration's locale.
 */
internal val backButtonIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = stringResource(R.string.back),
        modifier = Modifier.size(18.dp),
        tint = RadioPalette.BrassHighlight,
    )
}

/**
 * The small 9sp size with 1sp letter spacing, plus 8dp horizontal and 2dp vertical padding, keeps
 * the label compact, in bold monospace.
 */
internal val radioGrilleLabel: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.radio_grille_label),
        modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp),
        color = RadioPalette.DialScaleText,
        fontSize = 9.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = FontFamily.Monospace,
        letterSpacing = 1.sp,
    )
}

/**
 * Uses dialScaleText instead of brass, giving it the same colour as the grille label.
 */
internal val previousButtonIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.ChevronLeft,
        contentDescription = "Sebelumnya",
        modifier = Modifier.size(18.dp),
        tint = RadioPalette.DialScaleText,
    )
}

internal val nextButtonIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.ChevronRight,
        contentDescription = "Berikutnya",
        modifier = Modifier.size(18.dp),
        tint = RadioPalette.DialScaleText,
    )
}
