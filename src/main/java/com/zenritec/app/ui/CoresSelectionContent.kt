/*
 * Packs three composable bodies into one three-argument function object, chosen by a kind code
 * fixed at construction. Kinds 0 and 1 forward the stored core list, enabled flag, view model and
 * context, together with the item scope, composer and change flags given at call time, to
 * coresListContent or coresListHeader. The second constructor always sets kind 2, which falls to
 * the else branch. That branch emits a padded row of an icon and a label whose colours switch
 * while the pressed holder is true and the content is enabled.
 */
package com.zenritec.app.ui

import android.content.Context

import com.vibox.play.R
import com.zenritec.app.lemuroid.app.mobile.feature.settings.coreselection.CoresSelectionViewModel
import com.zenritec.app.lemuroid.app.mobile.feature.settings.coreselection.coresListContent
import com.zenritec.app.lemuroid.app.mobile.feature.settings.coreselection.coresListHeader

internal class CoresSelectionContent : Function3<Any?, Any?, Any?, Any?> {
    private val kind: Int
    /**
     * These untyped slots mean different things per kind, and invoke casts them back, so a payload
     * that does not match its kind throws a ClassCastException.
     */
    private val first: Any?
    private val enabled: Boolean
    private val second: Any?
    private val third: Any?

    constructor(cores: List<*>, enabled: Boolean, viewModel: CoresSelectionViewModel, context: Context, kind: Int) {
        this.kind = kind
        first = cores
        this.enabled = enabled
        second = viewModel
        third = context
    }

    constructor(enabled: Boolean, icon: ImageVector, label: String, isPressed: MutableStateHolder<Boolean>) {
        kind = 2
        this.enabled = enabled
        first = icon
        second = label
        third = isPressed
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (kind) {
        0 -> coresListContent(
            first as List<*>,
            enabled,
            second as CoresSelectionViewModel,
            third as Context,
            p1 as ItemScope,
            p2 as Composer,
            p3 as Int
        )
        1 -> coresListHeader(
            first as List<*>,
            enabled,
            second as CoresSelectionViewModel,
            third as Context,
            p1 as ItemScope,
            p2 as Composer,
            p3 as Int
        )
        else -> {
            val icon = first as ImageVector
            val label = second as String
            val isPressed = third as MutableStateHolder<*>
            val composer = p2 as Composer
            val changed = p3 as Int
            // Whether to emit depends on the composer's verdict on the low change-flag bits. When
            // it declines, the else branch calls skipToGroupEnd instead of building the row.
            if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                val modifier = EmptyModifier.INSTANCE
                val padded = ModifierExtensions.padding(modifier, 28, 14)
                val rowPolicy = RowLayout.measurePolicy(Arrangements.spacedBy(10), Alignments.centerVertically, composer, 54)
                val keyHash = composer.compoundKeyHash()
                // Folds the high 32 bits of the key hash into the low 32 before converting to Int,
                // so 0x0000000100000002 gives 3.
                val hash = (keyHash xor (keyHash ushr 32)).toInt()
                val localMap = composer.currentLocalMap()
                val materialized = ModifierExtensions.materialize(composer, padded)
                val factory = NodeSetters.constructor
                // A missing applier is reported through ComposeErrors and then ends this
                // composition with a NullPointerException.
                if (composer.applier() == null) {
                    ComposeErrors.invalidApplier()
                    throw NullPointerException()
                }
                // The node work sits between startReusableNode and endNode. A new node comes from
                // the factory only while inserting, otherwise the current one is reused, and the
                // setters below update it in both cases.
                composer.startReusableNode()
                if (composer.isInserting()) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                NodeUpdater.set(composer, rowPolicy, NodeSetters.setMeasurePolicy)
                NodeUpdater.set(composer, localMap, NodeSetters.setLocals)
                NodeUpdater.set(composer, hash, NodeSetters.setKeyHash)
                NodeUpdater.run(composer, NodeSetters.onReuse)
                NodeUpdater.set(composer, materialized, NodeSetters.setModifier)
                // The icon and the label each read the pressed holder but apply the same rule: the
                // background colour resource when pressed and enabled, the primary text colour
                // otherwise.
                val isActive = isPressed.value as Boolean
                val iconColor = if (isActive && enabled) {
                    ColorResources.colorResource(composer, -209594037, R.color.viplay_background, composer)
                } else {
                    ColorResources.colorResource(composer, -209592563, R.color.viplay_text_primary, composer)
                }
                IconKt.icon(icon, null, SizeKt.size(modifier, 22), iconColor, composer, 432, 0)
                val textColor = if ((isPressed.value as Boolean) && enabled) {
                    ColorResources.colorResource(composer, -209586229, R.color.viplay_background, composer)
                } else {
                    ColorResources.colorResource(composer, -209584755, R.color.viplay_text_primary, composer)
                }
                // The base label style comes from the theme typography local, and the colour, 15
                // sp size and semi-bold weight are passed next to it.
                val style = (composer.consume(ThemeLocals.typography) as Typography).labelStyle
                val weight = FontWeight.semiBold
                TextWithColorKt.textWithColor(
                    label, null, textColor, TextUnits.sp(15), null, weight, null, 0L, null, 0L, 0, false, 0, 0, null,
                    style, composer, 199680, 0, 65490
                )
                composer.endNode()
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
    }
}
