/*
 * Acts as a two-argument content body whose behaviour is fixed by selector, while payload and
 * extra carry the data that each case casts them to. Every case treats p1 as the composer and p2
 * as a Number whose bits feed the same gate, and when the gate fails only composer.L() runs.
 * Selector 2 and the fallback build a box node and run a child body inside it. Selectors 3 and 4
 * forward extra to a Function3 held in payload, 0 provides a typography style around extra, and 1
 * draws an indicator through a cached StateLambda.
 */
package com.zenritec.app.ui

/**
 * payload and extra are stored untyped, so a mismatch with the type the selector casts them to
 * only throws once invoke runs.
 */
class ComposeLambda3(
    val selector: Int,
    val payload: Any?,
    val extra: Any?,
) : Function2<Any?, Any?, Any?> {

    /**
     * This fixes selector to 2 and swaps the parameter order: its first argument is stored as
     * extra, the child body, and its second as payload, the ContentScope handed to that body.
     */
    constructor(extra: ComposableFunction, payload: ContentScope) : this(2, payload, extra)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val c = selector
        val alignment = AlignmentsHolder.contentAlignment
        val nothing = ComposerCache.emptyMarker
        val defaults = DefaultStyles
        val v = extra
        val e = payload
        when (c) {
            0 -> {
                val composer = p1 as us1
                val intValue = (p2 as Number).toInt()
                // The gate passes the low bit of p2 and whether p2 masked with 3 differs from 2.
                // For example, p2 = 2 gives (0, false), p2 = 3 gives (1, true) and p2 = 0 gives
                // (0, true).
                if (composer.s(intValue and 1, (intValue and (2 or 1)) != 2)) {
                    pdb.provideStyle((e as TypographyStyles).providedStyle, v as ComposableFunction, composer, 0)
                } else {
                    composer.L()
                }
                return Unit
            }
            1 -> {
                val composer = p1 as us1
                val intValue = (p2 as Number).toInt()
                val state = e as ValueHolder<*>
                if (composer.s(intValue and 1, (intValue and (2 or 1)) != 2)) {
                    val modifier = ModifierUtils.tagged(defaults, "indicator")
                    // A new StateLambda is built and handed to t() only when changed is true or
                    // the slot read by D() still holds the empty marker. Otherwise the lambda
                    // already stored there is reused.
                    val changed = composer.U(state)
                    var lambda = composer.D()
                    if (changed || lambda === nothing) {
                        lambda = StateLambda(1, state)
                        composer.t(lambda)
                    }
                    // The indicator is an empty box whose modifier combines the tagged base, the
                    // cached lambda, the indicatorColor from extra and a value resolved for
                    // indicatorKey.
                    is0.emptyBox(
                        ModifierExtensions.decorated(
                            Modifiers.withBlock(modifier, lambda as Function1<Any?, Unit>),
                            (v as ProgressCallback).indicatorColor,
                            ComposeSupport.resolve(StyleKeys.indicatorKey, composer),
                        ),
                        composer,
                        0,
                    )
                } else {
                    composer.L()
                }
                return Unit
            }
            2 -> {
                val composer = p1 as us1
                val intValue = (p2 as Number).toInt()
                if (composer.s(intValue and 1, (intValue and (2 or 1)) != 2)) {
                    val content = v as ComposableFunction
                    val data = e as ContentScope
                    val measurePolicy = is0.boxPolicy(alignment, false)
                    // Q() supplies the key hash. updateHash runs only when g() is true or the slot
                    // read by D() differs from it, whereas ComposableDispatch index 19 passes its
                    // hash to y1c.assign every time.
                    val i = composer.Q()
                    val locals = composer.q()
                    val modifier = ModifierUtils.resolveModifier(composer, defaults)
                    val factory = ComposeUiNodeSetters.nodeFactory
                    // A null from k() makes failApplier run and then throws, so no node is
                    // emitted.
                    if (composer.k() == null) {
                        ComposeErrors.failApplier()
                        throw NullPointerException()
                    }
                    composer.J()
                    if (composer.g()) {
                        composer.K(factory)
                    } else {
                        composer.r()
                    }
                    y1c.assign(composer, measurePolicy, ComposeUiNodeSetters.setPolicy)
                    y1c.assign(composer, locals, ComposeUiNodeSetters.setLocals)
                    val g = ComposeUiNodeSetters.setKeyHash
                    if (composer.g() || composer.D() != i) {
                        HashUtils.updateHash(i, composer, i, g)
                    }
                    y1c.assign(composer, modifier, ComposeUiNodeSetters.setModifierValue)
                    // The child body receives payload, the composer and 6, and runs between J()
                    // and v() after all the setters.
                    content.invoke(data, composer, 6)
                    composer.v()
                } else {
                    composer.L()
                }
                return Unit
            }
            3 -> {
                // Selectors 3 and 4 differ only in the cast of extra (ArrayList or ContentItem)
                // and in the trailing 0 or 6 passed to the Function3 in payload.
                val composer = p1 as us1
                val intValue = (p2 as Number).toInt()
                if (composer.s(intValue and 1, (intValue and (2 or 1)) != 2)) {
                    (e as Function3<Any?, Any?, Any?, Any?>).invoke(v as ArrayList<*>, composer, 0)
                } else {
                    composer.L()
                }
                return Unit
            }
            4 -> {
                val composer = p1 as us1
                val intValue = (p2 as Number).toInt()
                if (composer.s(intValue and 1, (intValue and (2 or 1)) != 2)) {
                    (e as Function3<Any?, Any?, Any?, Any?>).invoke(v as ContentItem, composer, 6)
                } else {
                    composer.L()
                }
                return Unit
            }
            else -> {
                // Any selector other than 0 to 4, including a negative one, lands here.
                val composer = p1 as us1
                val intValue = (p2 as Number).toInt()
                if (composer.s(intValue and 1, (intValue and (2 or 1)) != 2)) {
                    val ch = e as MutableStateHolder
                    // The HolderLambda is created only while the slot holds the empty marker, and
                    // no check on ch is made, so a stored lambda is reused across calls.
                    var lambda = composer.D()
                    if (lambda === nothing) {
                        lambda = HolderLambda(ch, 14)
                        composer.t(lambda)
                    }
                    // The cached lambda is attached to DefaultStyles, and the result is resolved
                    // into the box modifier before the node is set up.
                    val modifier = LayoutModifiers.attach(defaults, lambda as Function1<Any?, Unit>)
                    val content = v as ComposableFunction
                    val measurePolicy = is0.boxPolicy(alignment, false)
                    val i = composer.Q()
                    val locals = composer.q()
                    val modifier2 = ModifierUtils.resolveModifier(composer, modifier)
                    val factory = ComposeUiNodeSetters.nodeFactory
                    if (composer.k() == null) {
                        ComposeErrors.failApplier()
                        throw NullPointerException()
                    }
                    composer.J()
                    if (composer.g()) {
                        composer.K(factory)
                    } else {
                        composer.r()
                    }
                    y1c.assign(composer, measurePolicy, ComposeUiNodeSetters.setPolicy)
                    y1c.assign(composer, locals, ComposeUiNodeSetters.setLocals)
                    val g = ComposeUiNodeSetters.setKeyHash
                    if (composer.g() || composer.D() != i) {
                        HashUtils.updateHash(i, composer, i, g)
                    }
                    y1c.assign(composer, modifier2, ComposeUiNodeSetters.setModifierValue)
                    // Unlike selector 2, the child here gets only the composer and 0, because
                    // payload serves as the holder for the lambda instead.
                    content.invoke(composer, 0)
                    composer.v()
                } else {
                    composer.L()
                }
                return Unit
            }
        }
    }
}
