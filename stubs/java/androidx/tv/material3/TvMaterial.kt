/*
 * Stand-in for androidx.tv:tv-material (androidx.tv.material3), which no registry here serves. It holds only
 * the members the app calls, with the library's names and parameters, and hands on to
 * androidx.compose.material3 and foundation: the focus-dependent colours, scale and border follow the
 * focus state of the interaction source, as in the library.
 */
package androidx.tv.material3

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.material3.LocalContentColor

@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalTvMaterial3Api

/** The theme: the material3 one. */
object MaterialTheme {
    val typography: androidx.compose.material3.Typography
        @Composable get() = androidx.compose.material3.MaterialTheme.typography
    val colorScheme: androidx.compose.material3.ColorScheme
        @Composable get() = androidx.compose.material3.MaterialTheme.colorScheme
    val shapes: androidx.compose.material3.Shapes
        @Composable get() = androidx.compose.material3.MaterialTheme.shapes
}

@Composable
fun Text(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    style: TextStyle = androidx.compose.material3.LocalTextStyle.current,
) = androidx.compose.material3.Text(text = text, modifier = modifier, color = color, fontSize = fontSize,
    fontStyle = fontStyle, fontWeight = fontWeight, fontFamily = fontFamily, letterSpacing = letterSpacing,
    textDecoration = textDecoration, textAlign = textAlign, lineHeight = lineHeight, overflow = overflow,
    softWrap = softWrap, maxLines = maxLines, minLines = minLines, style = style)

@Composable
fun Icon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier = Modifier, tint: Color = LocalContentColor.current) =
    androidx.compose.material3.Icon(imageVector, contentDescription, modifier, tint)

@Composable
fun Icon(painter: Painter, contentDescription: String?, modifier: Modifier = Modifier, tint: Color = LocalContentColor.current) =
    androidx.compose.material3.Icon(painter, contentDescription, modifier, tint)

/** A border drawn round a surface. */
class Border(val border: BorderStroke, val inset: Dp = 0.dp, val shape: Shape = RoundedCornerShape(0.dp)) {
    companion object {
        val None = Border(BorderStroke(0.dp, Color.Transparent), 0.dp, RectangleShape)
    }
}

class ClickableSurfaceShape internal constructor(val shape: Shape, val focusedShape: Shape)
class ClickableSurfaceColors internal constructor(
    val containerColor: Color, val contentColor: Color, val focusedContainerColor: Color, val focusedContentColor: Color,
)
class ClickableSurfaceScale internal constructor(val scale: Float, val focusedScale: Float)
class ClickableSurfaceBorder internal constructor(val border: Border, val focusedBorder: Border)
class SurfaceColors internal constructor(val containerColor: Color, val contentColor: Color)
typealias ButtonShape = ClickableSurfaceShape
typealias ButtonColors = ClickableSurfaceColors
typealias ButtonScale = ClickableSurfaceScale
typealias ButtonBorder = ClickableSurfaceBorder

object ClickableSurfaceDefaults {
    fun shape(shape: Shape = RoundedCornerShape(8.dp), focusedShape: Shape = shape) = ClickableSurfaceShape(shape, focusedShape)

    @Composable
    fun colors(
        containerColor: Color = androidx.compose.material3.MaterialTheme.colorScheme.surfaceVariant,
        contentColor: Color = androidx.compose.material3.MaterialTheme.colorScheme.onSurface,
        focusedContainerColor: Color = androidx.compose.material3.MaterialTheme.colorScheme.inverseSurface,
        focusedContentColor: Color = androidx.compose.material3.MaterialTheme.colorScheme.inverseOnSurface,
    ) = ClickableSurfaceColors(containerColor, contentColor, focusedContainerColor, focusedContentColor)

    fun scale(scale: Float = 1f, focusedScale: Float = 1.1f) = ClickableSurfaceScale(scale, focusedScale)

    fun border(border: Border = Border.None, focusedBorder: Border = border) = ClickableSurfaceBorder(border, focusedBorder)
}

object SurfaceDefaults {
    val shape: Shape = RectangleShape

    @Composable
    fun colors(
        containerColor: Color = androidx.compose.material3.MaterialTheme.colorScheme.surface,
        contentColor: Color = androidx.compose.material3.MaterialTheme.colorScheme.onSurface,
    ) = SurfaceColors(containerColor, contentColor)
}

object ButtonDefaults {
    val ContentPadding = PaddingValues(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 10.dp)
    fun shape(shape: Shape = RoundedCornerShape(50), focusedShape: Shape = shape) = ClickableSurfaceDefaults.shape(shape, focusedShape)

    @Composable
    fun colors(
        containerColor: Color = androidx.compose.material3.MaterialTheme.colorScheme.onSurface.copy(alpha = 0.8f),
        contentColor: Color = androidx.compose.material3.MaterialTheme.colorScheme.surface,
        focusedContainerColor: Color = androidx.compose.material3.MaterialTheme.colorScheme.onSurface,
        focusedContentColor: Color = androidx.compose.material3.MaterialTheme.colorScheme.inverseOnSurface,
    ) = ClickableSurfaceColors(containerColor, contentColor, focusedContainerColor, focusedContentColor)

    fun scale(scale: Float = 1f, focusedScale: Float = 1.1f) = ClickableSurfaceDefaults.scale(scale, focusedScale)
    fun border(border: Border = Border.None, focusedBorder: Border = border) = ClickableSurfaceDefaults.border(border, focusedBorder)
}

object IconButtonDefaults {
    @Composable
    fun colors(
        containerColor: Color = androidx.compose.material3.MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.8f),
        contentColor: Color = androidx.compose.material3.MaterialTheme.colorScheme.onSurface,
        focusedContainerColor: Color = androidx.compose.material3.MaterialTheme.colorScheme.onSurface,
        focusedContentColor: Color = androidx.compose.material3.MaterialTheme.colorScheme.inverseOnSurface,
    ) = ClickableSurfaceColors(containerColor, contentColor, focusedContainerColor, focusedContentColor)
}

/** A clickable surface whose shape, colours, scale and border follow its focus. */
@Composable
fun Surface(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    onLongClick: (() -> Unit)? = null,
    enabled: Boolean = true,
    tonalElevation: Dp = 0.dp,
    shape: ClickableSurfaceShape = ClickableSurfaceDefaults.shape(),
    colors: ClickableSurfaceColors = ClickableSurfaceDefaults.colors(),
    scale: ClickableSurfaceScale = ClickableSurfaceDefaults.scale(),
    border: ClickableSurfaceBorder = ClickableSurfaceDefaults.border(),
    interactionSource: MutableInteractionSource? = null,
    content: @Composable BoxScope.() -> Unit,
) {
    val source = interactionSource ?: remember { MutableInteractionSource() }
    val focused by source.collectIsFocusedAsState()
    val s = if (focused) shape.focusedShape else shape.shape
    // The border ignores b.inset, which the library's Surface applies to draw the border inside
    // the surface's edge.
    val b = if (focused) border.focusedBorder else border.border
    // onLongClick and tonalElevation are ignored in this stub, and only focus changes the look.
    // The library's Surface calls onLongClick on a long press, and it also has pressed and
    // disabled variants of its shape, colours, scale and border.
    Box(
        modifier
            .scale(if (focused) scale.focusedScale else scale.scale)
            .clip(s)
            .background(if (focused) colors.focusedContainerColor else colors.containerColor, s)
            .border(b.border, b.shape)
            .clickable(interactionSource = source, indication = null, enabled = enabled, onClick = onClick),
        propagateMinConstraints = true,
    ) {
        CompositionLocalProvider(LocalContentColor provides (if (focused) colors.focusedContentColor else colors.contentColor)) {
            content()
        }
    }
}

/** A non-interactive surface. */
@Composable
fun Surface(
    modifier: Modifier = Modifier,
    tonalElevation: Dp = 0.dp,
    shape: Shape = SurfaceDefaults.shape,
    colors: SurfaceColors = SurfaceDefaults.colors(),
    border: Border = Border.None,
    content: @Composable BoxScope.() -> Unit,
) {
    Box(modifier.clip(shape).background(colors.containerColor, shape).border(border.border, border.shape), propagateMinConstraints = true) {
        CompositionLocalProvider(LocalContentColor provides colors.contentColor) { content() }
    }
}

@Composable
fun Button(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    onLongClick: (() -> Unit)? = null,
    enabled: Boolean = true,
    scale: ButtonScale = ButtonDefaults.scale(),
    glow: Any? = null,
    shape: ButtonShape = ButtonDefaults.shape(),
    colors: ButtonColors = ButtonDefaults.colors(),
    tonalElevation: Dp = 0.dp,
    border: ButtonBorder = ButtonDefaults.border(),
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    interactionSource: MutableInteractionSource? = null,
    content: @Composable RowScope.() -> Unit,
) {
    // glow is ignored in this stub, unlike the library's Button, which draws its glow behind the
    // surface. onLongClick reaches Surface but does nothing there.
    Surface(onClick, modifier, onLongClick, enabled, tonalElevation, shape, colors, scale, border, interactionSource) {
        Row(Modifier.padding(contentPadding), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically, content = content)
    }
}

@Composable
fun IconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    onLongClick: (() -> Unit)? = null,
    enabled: Boolean = true,
    scale: ButtonScale = ButtonDefaults.scale(),
    glow: Any? = null,
    shape: ButtonShape = ButtonDefaults.shape(androidx.compose.foundation.shape.CircleShape),
    colors: ButtonColors = IconButtonDefaults.colors(),
    border: ButtonBorder = ButtonDefaults.border(),
    interactionSource: MutableInteractionSource? = null,
    content: @Composable BoxScope.() -> Unit,
) {
    Surface(onClick, modifier, onLongClick, enabled, 0.dp, shape, colors, scale, border, interactionSource) {
        Box(contentAlignment = Alignment.Center, content = content)
    }
}

/** Shows one item at a time; the focused carousel moves between them with the given transitions. */
@Composable
fun Carousel(
    itemCount: Int,
    modifier: Modifier = Modifier,
    contentTransformStartToEnd: ContentTransform = fadeIn() togetherWith fadeOut(),
    contentTransformEndToStart: ContentTransform = fadeIn() togetherWith fadeOut(),
    content: @Composable (index: Int) -> Unit,
) {
    // The active index starts at 0 and nothing in this stub changes it, so only item 0 is ever
    // shown and contentTransformEndToStart is never used. The library's Carousel advances by
    // itself on a timer and moves between items with the D-pad when focused.
    val active = remember { mutableIntStateOf(0) }
    Box(modifier.focusable()) {
        if (itemCount > 0) {
            AnimatedContent(targetState = active.intValue.coerceIn(0, itemCount - 1), transitionSpec = { contentTransformStartToEnd }, label = "Carousel") { content(it) }
        }
    }
}
