/*
 * Routes a two-argument call by the kind fixed at construction. Kinds 0 to 13 forward p1 and p2 to
 * functions of ComposableSingletons$SettingsScreenKt. Kinds 14 to 20 build content through the
 * composer passed as p1. Kinds 21 to 28 only cast their arguments and return a fixed value, and
 * every other kind goes to a75.b. Each composing kind first asks composer.s, using bits of p2,
 * whether to run, and otherwise calls composer.L. Kinds 19 and 20 share one nested layout and
 * differ only in indicator colour and text. Arguments of the wrong type for a kind throw at the
 * casts.
 */
package com.zenritec.app.ui

import com.zenritec.app.ui.a75
import com.zenritec.app.ui.cla
import com.zenritec.app.ui.ea5
import com.zenritec.app.ui.ev6
import com.zenritec.app.ui.ffa
import com.zenritec.app.ui.gs1
import com.zenritec.app.ui.guc
import com.zenritec.app.ui.hw7
import com.zenritec.app.ui.i30
import com.zenritec.app.ui.is0
import com.zenritec.app.ui.iua
import com.zenritec.app.ui.li1
import com.zenritec.app.ui.ln9
import com.zenritec.app.ui.oh
import com.zenritec.app.ui.or
import com.zenritec.app.ui.pdb
import com.zenritec.app.ui.rta
import com.zenritec.app.ui.s75
import com.zenritec.app.ui.sj1
import com.zenritec.app.ui.ss1
import com.zenritec.app.ui.su1
import com.zenritec.app.ui.t87
import com.zenritec.app.ui.u4c
import com.zenritec.app.ui.us1
import com.zenritec.app.ui.vz8
import com.zenritec.app.ui.w1c
import com.zenritec.app.ui.wx4
import com.zenritec.app.ui.y05
import com.zenritec.app.ui.y1c
import com.zenritec.app.ui.z05
import com.zenritec.app.ui.z67
import com.zenritec.app.ui.zn9
import com.zenritec.app.lemuroid.app.mobile.feature.settings.general.`ComposableSingletons$SettingsScreenKt`
import com.zenritec.app.models.GameList
import com.zenritec.app.models.GamePlatformResponse
import com.zenritec.plugin.api.MovieSubject

/**
 * kind is read only by the when in invoke and is never validated, so any value outside 0 to 28,
 * negatives included, is not rejected but sent to the else branch, which expects an Int and an
 * hw7.
 */
public class ComposeLambda4(val kind: Int) : Function2<Any?, Any?, Any?> {
    /**
     * Returns Unit for the composing kinds, false for kinds 23 and 25, the modifier value for kind
     * 26, and whatever the forwarded call returns for kinds 0 to 13 and the else branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // These three are read on every call, whatever the kind; rowAlignment and boxAlignment are
        // used only by kinds 19 and 20, and modifier also by kinds 18 and 26.
        val rowAlignment = oh.k
        val boxAlignment = oh.a
        val modifier = z67.c
        when (kind) {
            // Kinds 0 to 13 pass p1 and p2 straight on after casting, each kind to a different
            // function, so renumbering a kind changes which function runs.
            0 -> {
                return `ComposableSingletons$SettingsScreenKt`.j(p1 as us1, p2 as Int)
            }

            1 -> {
                return `ComposableSingletons$SettingsScreenKt`.e(p1 as us1, p2 as Int)
            }

            2 -> {
                return `ComposableSingletons$SettingsScreenKt`.c(p1 as us1, p2 as Int)
            }

            3 -> {
                return `ComposableSingletons$SettingsScreenKt`.o(p1 as us1, p2 as Int)
            }

            4 -> {
                return `ComposableSingletons$SettingsScreenKt`.s(p1 as us1, p2 as Int)
            }

            5 -> {
                return `ComposableSingletons$SettingsScreenKt`.i(p1 as us1, p2 as Int)
            }

            6 -> {
                return `ComposableSingletons$SettingsScreenKt`.t(p1 as us1, p2 as Int)
            }

            7 -> {
                return `ComposableSingletons$SettingsScreenKt`.u(p1 as us1, p2 as Int)
            }

            8 -> {
                return `ComposableSingletons$SettingsScreenKt`.f(p1 as us1, p2 as Int)
            }

            9 -> {
                return `ComposableSingletons$SettingsScreenKt`.n(p1 as us1, p2 as Int)
            }

            10 -> {
                return `ComposableSingletons$SettingsScreenKt`.l(p1 as us1, p2 as Int)
            }

            11 -> {
                return `ComposableSingletons$SettingsScreenKt`.p(p1 as us1, p2 as Int)
            }

            12 -> {
                return `ComposableSingletons$SettingsScreenKt`.b(p1 as us1, p2 as Int)
            }

            13 -> {
                return `ComposableSingletons$SettingsScreenKt`.w(p1 as us1, p2 as Int)
            }

            14 -> {
                val composer = p1 as us1
                val changed = p2 as Int
                // The first argument is bit 0 of changed, and the second is whether its low two
                // bits differ from 2: for changed = 2 the second is false, and for changed = 0 or
                // 3 it is true. When s returns false, the else branch calls L and wx4.a is not
                // called.
                if (composer.s(changed and 1, (changed and 3) != 2)) {
                    // The icon lives in t87.a, so the builder below runs only while that field is
                    // null and later calls reuse the stored object; setting t87.a back to null
                    // forces a rebuild on the next call.
                    var moreVert = t87.a
                    if (moreVert == null) {
                        // Build the icon once and cache it
                        val builder = z05.a("Filled.MoreVert", 24f, 24f, 24f, 24f, 0L, 0, false, 96, null)
                        val fill = cla(sj1.c, null)
                        val fillType = rta.d
                        // The path is three groups of calls: the first starts at (12, 8), and
                        // v(12, 10) and v(12, 16) start the other two, each group ending with i();
                        // the second and third groups repeat identical k and x arguments.
                        val path = su1.n(12f, 8f)
                        path.k(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                        path.x(-0.9f, -2f, -2f, -2f)
                        path.x(-2f, 0.9f, -2f, 2f)
                        path.x(0.9f, 2f, 2f, 2f)
                        path.i()
                        path.v(12f, 10f)
                        path.k(-1.1f, 0f, -2f, 0.9f, -2f, 2f)
                        path.x(0.9f, 2f, 2f, 2f)
                        path.x(2f, -0.9f, 2f, -2f)
                        path.x(-0.9f, -2f, -2f, -2f)
                        path.i()
                        path.v(12f, 16f)
                        path.k(-1.1f, 0f, -2f, 0.9f, -2f, 2f)
                        path.x(0.9f, 2f, 2f, 2f)
                        path.x(2f, -0.9f, 2f, -2f)
                        path.x(-0.9f, -2f, -2f, -2f)
                        path.i()
                        // path.c, the fill from cla(sj1.c, null) and rta.d are handed to the
                        // builder here, before b() produces the object stored in t87.a.
                        z05.a.a(builder, path.c, fill, fillType)
                        moreVert = builder.b()
                        t87.a = moreVert
                    }
                    // The cached icon is passed with the label "Menu"; the remaining arguments are
                    // fixed values.
                    wx4.a(
                        moreVert,
                        "Menu",
                        null,
                        0L,
                        composer,
                        48,
                        12,
                    )
                } else {
                    // Taken when s returns false; the icon cache is neither read nor filled on
                    // this path.
                    composer.L()
                }
                return kotlin.Unit
            }

            15 -> {
                val composer = p1 as us1
                val changed = p2 as Int
                if (composer.s(changed and 1, (changed and 3) != 2)) {
                    // Kinds 15, 16 and 17 make the same pdb.c call and differ only in the text:
                    // "Tonton Nanti" here, "Simpan ke Playlist" for 16 and "Bagikan" for 17.
                    pdb.c(
                        "Tonton Nanti",
                        null,
                        0L,
                        0L,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        6,
                        0,
                        262142,
                    )
                } else {
                    composer.L()
                }
                return kotlin.Unit
            }

            16 -> {
                val composer = p1 as us1
                val changed = p2 as Int
                if (composer.s(changed and 1, (changed and 3) != 2)) {
                    pdb.c(
                        "Simpan ke Playlist",
                        null,
                        0L,
                        0L,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        6,
                        0,
                        262142,
                    )
                } else {
                    composer.L()
                }
                return kotlin.Unit
            }

            17 -> {
                val composer = p1 as us1
                val changed = p2 as Int
                if (composer.s(changed and 1, (changed and 3) != 2)) {
                    pdb.c(
                        "Bagikan",
                        null,
                        0L,
                        0L,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        6,
                        0,
                        262142,
                    )
                } else {
                    composer.L()
                }
                return kotlin.Unit
            }

            18 -> {
                val composer = p1 as us1
                val changed = p2 as Int
                if (composer.s(changed and 1, (changed and 3) != 2)) {
                    // D() is compared by identity with ss1.a. Only on a match is a new
                    // Function1Lambda(28) made and handed to t. When D() returns anything else,
                    // that object is reused as is.
                    var remembered = composer.D()
                    if (remembered === ss1.a) {
                        remembered = Function1Lambda(28)
                        composer.t(remembered)
                    }
                    // The stored object is cast to a one-argument function and passed with
                    // ffa.e(modifier, 1f); an object of another type makes this cast throw.
                    or.a(
                        remembered as Function1<Any?, Any?>,
                        ffa.e(modifier, 1f),
                        null,
                        composer,
                        54,
                        4,
                    )
                } else {
                    composer.L()
                }
                return kotlin.Unit
            }

            19 -> {
                val composer = p1 as us1
                val changed = p2 as Int
                if (composer.s(changed and 1, (changed and 3) != 2)) {
                    // Kinds 19 and 20 build the same outer box and inner row. The box modifier
                    // chains ffa.r(modifier, 320), u4c.T with the 24f padding, u4c.w with
                    // ln9.a(20), then ev6.f with w1c.b and guc.U, in that order.
                    val sized = ffa.r(modifier, 320)
                    val padding = 24f
                    val boxModifier = ev6.f(
                        u4c.w(u4c.T(sized, padding, 0f, 2), ln9.a(20)),
                        w1c.b,
                        guc.U,
                    )
                    val boxPolicy = is0.d(boxAlignment, false)
                    val keyHash = composer.o()
                    // Folds o() to an Int by xor-ing its upper 32 bits into the lower 32. For
                    // example, 0x1_00000002 gives 2 xor 1 = 3, and a value whose two halves are
                    // equal folds to 0.
                    val compositeKey = (keyHash xor (keyHash ushr 32)).toInt()
                    val locals = composer.q()
                    val boxMaterialized = u4c.O(composer, boxModifier)
                    val nodeFactory = gs1.b
                    // k() must be non-null here: when it is null, iua.t() is called and a
                    // NullPointerException is thrown before J() runs; the row repeats this check.
                    if (composer.k() == null) {
                        iua.t()
                        throw NullPointerException()
                    }
                    composer.J()
                    // g() decides whether K receives the gs1.b factory or r() is called; either
                    // way the same setters follow.
                    if (composer.g()) {
                        composer.K(nodeFactory)
                    } else {
                        composer.r()
                    }
                    // The gs1 setters are kept in locals so the row can reuse them. The box
                    // applies measure policy, locals, composite key, key updater and materialized
                    // modifier in that order.
                    val setMeasurePolicy = gs1.f
                    y1c.b(composer, boxPolicy, setMeasurePolicy)
                    val setLocals = gs1.e
                    y1c.b(composer, locals, setLocals)
                    val setCompositeKey = gs1.g
                    y1c.b(composer, compositeKey, setCompositeKey)
                    val keyUpdater = gs1.h
                    y1c.a(composer, keyUpdater)
                    val setModifier = gs1.d
                    y1c.b(composer, boxMaterialized, setModifier)
                    val rowModifier = u4c.R(modifier, padding)
                    // The row policy combines i30.a with rowAlignment, and the row modifier is
                    // plain modifier with the same 24f padding, not the box modifier.
                    val rowPolicy = zn9.a(i30.a, rowAlignment, composer, 48)
                    val rowKeyHash = composer.o()
                    val rowCompositeKey = (rowKeyHash xor (rowKeyHash ushr 32)).toInt()
                    val rowLocals = composer.q()
                    val rowMaterialized = u4c.O(composer, rowModifier)
                    if (composer.k() == null) {
                        iua.t()
                        throw NullPointerException()
                    }
                    composer.J()
                    if (composer.g()) {
                        composer.K(nodeFactory)
                    } else {
                        composer.r()
                    }
                    y1c.b(composer, rowPolicy, setMeasurePolicy)
                    y1c.b(composer, rowLocals, setLocals)
                    // For the row, the composite key and key updater go through one li1.v call
                    // instead of the separate y1c.b and y1c.a calls used for the box.
                    li1.v(rowCompositeKey, composer, setCompositeKey, composer, keyUpdater)
                    y1c.b(composer, rowMaterialized, setModifier)
                    // Three calls follow inside the row, in order: vz8.a with ffa.l(modifier, 32)
                    // and this colour, y05.b with ffa.p(modifier, 16), and pdb.c with the status
                    // text.
                    val indicatorColor = w1c.a
                    vz8.a(
                        ffa.l(modifier, 32),
                        indicatorColor,
                        3,
                        0L,
                        0,
                        0f,
                        composer,
                        438,
                        56,
                    )
                    y05.b(
                        composer,
                        ffa.p(modifier, 16),
                    )
                    // Unlike kinds 15 to 17, this pdb.c call also passes w1c.d and s75.L(15),
                    // along with different trailing integers.
                    pdb.c(
                        "Memeriksa pembaruan...",
                        null,
                        w1c.d,
                        s75.L(15),
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        24966,
                        0,
                        262122,
                    )
                    // Two v() calls, one for each J() above; they run only after all three row
                    // children.
                    composer.v()
                    composer.v()
                } else {
                    composer.L()
                }
                return kotlin.Unit
            }

            20 -> {
                val composer = p1 as us1
                val changed = p2 as Int
                if (composer.s(changed and 1, (changed and 3) != 2)) {
                    // Same layout as kind 19, except that vz8.a gets w1c.g and the text differs,
                    // so a layout change must be made in both branches to keep them alike.
                    val sized = ffa.r(modifier, 320)
                    val padding = 24f
                    val boxModifier = ev6.f(
                        u4c.w(u4c.T(sized, padding, 0f, 2), ln9.a(20)),
                        w1c.b,
                        guc.U,
                    )
                    val boxPolicy = is0.d(boxAlignment, false)
                    val keyHash = composer.o()
                    val compositeKey = (keyHash xor (keyHash ushr 32)).toInt()
                    val locals = composer.q()
                    val boxMaterialized = u4c.O(composer, boxModifier)
                    val nodeFactory = gs1.b
                    if (composer.k() == null) {
                        iua.t()
                        throw NullPointerException()
                    }
                    composer.J()
                    if (composer.g()) {
                        composer.K(nodeFactory)
                    } else {
                        composer.r()
                    }
                    val setMeasurePolicy = gs1.f
                    y1c.b(composer, boxPolicy, setMeasurePolicy)
                    val setLocals = gs1.e
                    y1c.b(composer, locals, setLocals)
                    val setCompositeKey = gs1.g
                    y1c.b(composer, compositeKey, setCompositeKey)
                    val keyUpdater = gs1.h
                    y1c.a(composer, keyUpdater)
                    val setModifier = gs1.d
                    y1c.b(composer, boxMaterialized, setModifier)
                    val rowModifier = u4c.R(modifier, padding)
                    val rowPolicy = zn9.a(i30.a, rowAlignment, composer, 48)
                    val rowKeyHash = composer.o()
                    val rowCompositeKey = (rowKeyHash xor (rowKeyHash ushr 32)).toInt()
                    val rowLocals = composer.q()
                    val rowMaterialized = u4c.O(composer, rowModifier)
                    if (composer.k() == null) {
                        iua.t()
                        throw NullPointerException()
                    }
                    composer.J()
                    if (composer.g()) {
                        composer.K(nodeFactory)
                    } else {
                        composer.r()
                    }
                    y1c.b(composer, rowPolicy, setMeasurePolicy)
                    y1c.b(composer, rowLocals, setLocals)
                    li1.v(rowCompositeKey, composer, setCompositeKey, composer, keyUpdater)
                    y1c.b(composer, rowMaterialized, setModifier)
                    val indicatorColor = w1c.g
                    vz8.a(
                        ffa.l(modifier, 32),
                        indicatorColor,
                        3,
                        0L,
                        0,
                        0f,
                        composer,
                        438,
                        56,
                    )
                    y05.b(
                        composer,
                        ffa.p(modifier, 16),
                    )
                    // Text "Memulai instalasi..." with the same style arguments as kind 19.
                    pdb.c(
                        "Memulai instalasi...",
                        null,
                        w1c.d,
                        s75.L(15),
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        24966,
                        0,
                        262122,
                    )
                    composer.v()
                    composer.v()
                } else {
                    composer.L()
                }
                return kotlin.Unit
            }

            21 -> {
                // Kinds 21 to 28 use their arguments only for casts, so they throw on a wrong type
                // and otherwise return a fixed value; kind 21's casts are nullable, so null
                // passes.
                p1 as ea5?
                p2 as ea5?
                return kotlin.Unit
            }

            22 -> {
                // These casts are non-null, so a null p1 or p2 throws here instead of returning.
                p1 as GameList
                p2 as Int
                return kotlin.Unit
            }

            23 -> {
                // Returns false for any GameList and index; kind 25 does the same for
                // GamePlatformResponse.
                p1 as GameList
                p2 as Int
                return false
            }

            24 -> {
                p1 as GamePlatformResponse
                p2 as Int
                return kotlin.Unit
            }

            25 -> {
                p1 as GamePlatformResponse
                p2 as Int
                return false
            }

            26 -> {
                // Both strings are cast and then ignored; the result is z67.c, the modifier read
                // at the top.
                p1 as String
                p2 as String
                return modifier
            }

            27 -> {
                // Kinds 27 and 28 are identical: both accept a MovieSubject and an Int and return
                // Unit.
                p1 as MovieSubject
                p2 as Int
                return kotlin.Unit
            }

            28 -> {
                p1 as MovieSubject
                p2 as Int
                return kotlin.Unit
            }

            else -> {
                // Any kind outside 0 to 28 lands here. p1 must be an Int and p2 an hw7. Its field
                // a is passed, with the index and a null third argument, to a75.b, whose result is
                // returned.
                val index = p1 as Int
                val packed = (p2 as hw7).a
                return a75.b(index, packed, null)
            }
        }
    }
}
