/*
 * Routes one three-argument call to a rendering body chosen by the index fixed at construction.
 * Indices 0 to 15 forward all three arguments to layout functions after casting p1 to ValueHolder,
 * p2 to us1 and p3 to Int, and any index outside 0 to 28 goes to WSKt.c in the same way. Indices
 * 16 to 28 ignore p1, treat p2 as the composer and draw a fixed label, a title or an icon box,
 * then return Unit. Every one of these cases except 18 first checks bits of p3.
 */
package com.zenritec.app.ui

import com.vibox.play.R
import com.zenritec.app.lemuroid.touchinput.radial.layouts.`ComposableSingletons$PSPKt` as PSPKt
import com.zenritec.app.lemuroid.touchinput.radial.layouts.`ComposableSingletons$PSXDualShockKt` as PSXDualShockKt
import com.zenritec.app.lemuroid.touchinput.radial.layouts.`ComposableSingletons$PSXKt` as PSXKt
import com.zenritec.app.lemuroid.touchinput.radial.layouts.`ComposableSingletons$SMSKt` as SMSKt
import com.zenritec.app.lemuroid.touchinput.radial.layouts.`ComposableSingletons$SNESKt` as SNESKt
import com.zenritec.app.lemuroid.touchinput.radial.layouts.`ComposableSingletons$WSKt` as WSKt

// Shared composable lambda bodies, picked by index.
class ComposableDispatch(
    val index: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * A wrong argument type, or a null where a cast needs a value, throws at the `as` cast before
     * anything is drawn.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // DefaultStyles is read once here for every index, but only cases 18, 19 and 20 use it as
        // their base modifier.
        val defaults = DefaultStyles
        // The indices map to the layout functions in a fixed order that is not alphabetical (PSPKt
        // c then d, PSXDualShockKt b, d, a, c), so renumbering a case changes which body an
        // existing ComposableDispatch runs.
        when (index) {
            0 -> return PSPKt.c(p1 as ValueHolder<*>, p2 as us1, p3 as Int)
            1 -> return PSPKt.d(p1 as ValueHolder<*>, p2 as us1, p3 as Int)
            2 -> return PSXDualShockKt.b(p1 as ValueHolder<*>, p2 as us1, p3 as Int)
            3 -> return PSXDualShockKt.d(p1 as ValueHolder<*>, p2 as us1, p3 as Int)
            4 -> return PSXDualShockKt.a(p1 as ValueHolder<*>, p2 as us1, p3 as Int)
            5 -> return PSXDualShockKt.c(p1 as ValueHolder<*>, p2 as us1, p3 as Int)
            6 -> return PSXKt.d(p1 as ValueHolder<*>, p2 as us1, p3 as Int)
            7 -> return PSXKt.c(p1 as ValueHolder<*>, p2 as us1, p3 as Int)
            8 -> return PSXKt.a(p1 as ValueHolder<*>, p2 as us1, p3 as Int)
            9 -> return PSXKt.b(p1 as ValueHolder<*>, p2 as us1, p3 as Int)
            10 -> return SMSKt.a(p1 as ValueHolder<*>, p2 as us1, p3 as Int)
            11 -> return SMSKt.b(p1 as ValueHolder<*>, p2 as us1, p3 as Int)
            12 -> return SNESKt.c(p1 as ValueHolder<*>, p2 as us1, p3 as Int)
            13 -> return SNESKt.a(p1 as ValueHolder<*>, p2 as us1, p3 as Int)
            14 -> return SNESKt.d(p1 as ValueHolder<*>, p2 as us1, p3 as Int)
            15 -> return SNESKt.b(p1 as ValueHolder<*>, p2 as us1, p3 as Int)
            16 -> {
                val composer = p2 as us1
                val intValue = p3 as Int
                // The gate passes the lowest bit of p3 and whether p3 masked with 17 differs from
                // 16. For example, p3 = 16 gives (0, false), p3 = 17 gives (1, true) and p3 = 0
                // gives (0, true). Only the result of composer.s decides whether the label is
                // drawn or composer.L() runs instead.
                if (composer.s(intValue and 1, (intValue and (16 or 1)) != 16)) {
                    // Cases 16, 17 and 27 pass identical arguments apart from the label, with no
                    // weight and every optional argument null or zero.
                    pdb.showText(
                        "Buat", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 6, 0, 262142
                    )
                } else {
                    composer.L()
                }
                return Unit
            }
            17 -> {
                val composer = p2 as us1
                val intValue = p3 as Int
                // This is the same gate as index 16, and only the label differs.
                if (composer.s(intValue and 1, (intValue and (16 or 1)) != 16)) {
                    pdb.showText(
                        "Batal", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 6, 0, 262142
                    )
                } else {
                    composer.L()
                }
                return Unit
            }
            18 -> {
                val composer = p2 as us1
                // Index 18 has no gate: it never reads p3 and always draws the title. The
                // typography local is cast to AppTypography, so a provider of any other type
                // throws here.
                val style = (composer.readLocal(TypographyLocals.typography) as AppTypography).brandStyle
                // The colour is a fixed default here, while index 20 resolves its colour from a
                // resource through the composer.
                val color = ColorDefaults.primaryColor
                val weight = w14.emphasisWeight
                // The fixed title uses brandStyle and emphasisWeight on a padded modifier built
                // from DefaultStyles.
                TextWithColorKt.styledText(
                    "ViBoxPlay",
                    ModifierUtils.paddedEdges(
                        defaults, 12, 0.0f, 0.0f, 0.0f, 14
                    ),
                    color,
                    0L, null, weight,
                    null, 0L, null, 0L,
                    0, false, 0, 0, null,
                    style,
                    composer, 197046, 0, 65496
                )
                return Unit
            }
            19 -> {
                val composer = p2 as us1
                val intValue = p3 as Int
                if (composer.s(intValue and 1, (intValue and (16 or 1)) != 16)) {
                    // The box modifier fills from DefaultStyles with fraction 1.0f, and the
                    // measure policy aligns the child with iconAlignment.
                    val modifier = ffa.filled(defaults, 1.0f)
                    val measurePolicy = is0.boxPolicy(AlignmentsHolder.iconAlignment, false)
                    val keyHash = composer.nextLong()
                    // This folds the 64-bit key into an Int by xoring its high half into its low
                    // half. For example, 0x0000_0001_0000_0002 gives 2 xor 1 = 3.
                    val hash = (keyHash xor (keyHash ushr 32)).toInt()
                    val locals = composer.q()
                    val modifier2 = ModifierUtils.resolveModifier(composer, modifier)
                    val factory = ComposeUiNodeSetters.nodeFactory
                    // When k() returns null the call ends here: failApplier runs and a
                    // NullPointerException is thrown, so no node is set up.
                    if (composer.k() == null) {
                        ComposeErrors.failApplier()
                        throw NullPointerException()
                    }
                    // The J() here is matched by the v() after drawIcon, and the setters and the
                    // icon must stay between these two calls.
                    composer.J()
                    // g() decides between passing factory to K() and calling r(). The setters
                    // below run on both paths.
                    if (composer.g()) {
                        composer.K(factory)
                    } else {
                        composer.r()
                    }
                    // The setters run in a fixed order: measure policy, locals, key hash, the
                    // reuse check, then the resolved modifier.
                    y1c.assign(composer, measurePolicy, ComposeUiNodeSetters.setPolicy)
                    y1c.assign(composer, locals, ComposeUiNodeSetters.setLocals)
                    // This stores the folded hash computed from nextLong above.
                    y1c.assign(composer, hash, ComposeUiNodeSetters.setKeyHash)
                    y1c.applyCheck(composer, ComposeUiNodeSetters.reuseCheck)
                    y1c.assign(composer, modifier2, ComposeUiNodeSetters.setModifierValue)
                    // The icon gets a fixed description, a tint taken from the viplay_text_primary
                    // colour resource, and a size of 22 applied to DefaultStyles.
                    val icon = ImageVectorDefaults.backArrow()
                    val tint = LifecycleUtils.colorOf(composer, R.color.viplay_text_primary)
                    vx4.drawIcon(
                        icon,
                        "Kembali",
                        ffa.sized(defaults, 22),
                        tint,
                        composer, 432, 0
                    )
                    composer.v()
                } else {
                    composer.L()
                }
                return Unit
            }
            20 -> {
                val composer = p2 as us1
                val intValue = p3 as Int
                if (composer.s(intValue and 1, (intValue and (16 or 1)) != 16)) {
                    // Unlike index 18, this text is gated on p3 and takes its colour from a
                    // resource. It is drawn with actionStyle and symmetric padding of 28 and 14.
                    val color = LifecycleUtils.colorOf(composer, R.color.viplay_text_primary)
                    val style = (composer.readLocal(TypographyLocals.typography) as AppTypography).actionStyle
                    val weight = w14.emphasisWeight
                    TextWithColorKt.styledText(
                        "Coba Lagi",
                        ModifierUtils.paddedSymmetric(defaults, 28, 14),
                        color,
                        0L, null, weight,
                        null, 0L, null, 0L,
                        0, false, 0, 0, null,
                        style,
                        composer, 196662, 0, 65496
                    )
                } else {
                    composer.L()
                }
                return Unit
            }
            21 -> {
                val composer = p2 as us1
                val intValue = p3 as Int
                if (composer.s(intValue and 1, (intValue and (16 or 1)) != 16)) {
                    // Indices 21 to 23 pass only the label and the composer to styledText, with
                    // nulls and zeros for every other argument, and each is gated like index 16.
                    TextWithColorKt.styledText(
                        "Cancel", null, 0L, 0L, null, null, null, 0L, null, 0L,
                        0, false, 0, 0, null, null,
                        composer, 6, 0, 131070
                    )
                } else {
                    composer.L()
                }
                return Unit
            }
            22 -> {
                val composer = p2 as us1
                val intValue = p3 as Int
                if (composer.s(intValue and 1, (intValue and (16 or 1)) != 16)) {
                    TextWithColorKt.styledText(
                        "Logout", null, 0L, 0L, null, null, null, 0L, null, 0L,
                        0, false, 0, 0, null, null,
                        composer, 6, 0, 131070
                    )
                } else {
                    composer.L()
                }
                return Unit
            }
            23 -> {
                val composer = p2 as us1
                val intValue = p3 as Int
                if (composer.s(intValue and 1, (intValue and (16 or 1)) != 16)) {
                    TextWithColorKt.styledText(
                        "Close", null, 0L, 0L, null, null, null, 0L, null, 0L,
                        0, false, 0, 0, null, null,
                        composer, 6, 0, 131070
                    )
                } else {
                    composer.L()
                }
                return Unit
            }
            24 -> {
                val composer = p2 as us1
                val intValue = p3 as Int
                if (composer.s(intValue and 1, (intValue and (16 or 1)) != 16)) {
                    // Indices 24 to 28 differ from 16 and 17 by passing a weight. Cases 24 and 25
                    // use secondaryWeight, 26 and 28 use emphasisWeight, and 27 passes none.
                    pdb.showText(
                        "Nanti", null, 0L, 0L, w14.secondaryWeight, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 1572870, 0, 262078
                    )
                } else {
                    composer.L()
                }
                return Unit
            }
            25 -> {
                val composer = p2 as us1
                val intValue = p3 as Int
                if (composer.s(intValue and 1, (intValue and (16 or 1)) != 16)) {
                    pdb.showText(
                        "Batalkan", null, 0L, 0L, w14.secondaryWeight, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 1572870, 0, 262078
                    )
                } else {
                    composer.L()
                }
                return Unit
            }
            26 -> {
                val composer = p2 as us1
                val intValue = p3 as Int
                if (composer.s(intValue and 1, (intValue and (16 or 1)) != 16)) {
                    pdb.showText(
                        "OK", null, 0L, 0L, w14.emphasisWeight, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 1572870, 0, 262078
                    )
                } else {
                    composer.L()
                }
                return Unit
            }
            27 -> {
                val composer = p2 as us1
                val intValue = p3 as Int
                if (composer.s(intValue and 1, (intValue and (16 or 1)) != 16)) {
                    pdb.showText(
                        "Tutup", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 6, 0, 262142
                    )
                } else {
                    composer.L()
                }
                return Unit
            }
            28 -> {
                val composer = p2 as us1
                val intValue = p3 as Int
                if (composer.s(intValue and 1, (intValue and (16 or 1)) != 16)) {
                    pdb.showText(
                        "Coba Lagi", null, 0L, 0L, w14.emphasisWeight, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 1572870, 0, 262078
                    )
                } else {
                    composer.L()
                }
                return Unit
            }
            else -> return WSKt.c(p1 as ValueHolder<*>, p2 as us1, p3 as Int)
        }
    }
}
