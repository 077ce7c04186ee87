/*
 * Acts as one two-argument function whose behaviour is fixed by the integer case chosen at
 * construction. Each call casts x and y to the types that case expects. It then returns a field, a
 * list or a call result derived from them, or Unit for the side-effect cases. Cases 7 and 8 share
 * a serializer lookup over a list of types and differ only in how they finish.
 */
package com.zenritec.app.ui

import com.zenritec.app.ui.at9
import com.zenritec.app.ui.ct9
import com.zenritec.app.ui.deb
import com.zenritec.app.ui.eb3
import com.zenritec.app.ui.h46
import com.zenritec.app.ui.hd5
import com.zenritec.app.ui.l4a
import com.zenritec.app.ui.maa
import com.zenritec.app.ui.mv0
import com.zenritec.app.ui.oaa
import com.zenritec.app.ui.p28
import com.zenritec.app.ui.p4a
import com.zenritec.app.ui.qk8
import com.zenritec.app.ui.us1
import com.zenritec.app.ui.vbb
import com.zenritec.app.ui.vs9
import com.zenritec.app.ui.w1c
import com.zenritec.app.ui.w85
import com.zenritec.app.ui.xv9
import com.zenritec.app.ui.y05

import kotlin.reflect.KClass

class CaseFunction2(
    val case: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * The first argument is discarded, so both constructors build the same instance.
     */
    constructor(ignored: Int, case: Int) : this(case)

    override fun invoke(x: Any?, y: Any?): Any? {

        // If an argument's type does not match the chosen case, the casts throw
        // ClassCastException. Any case not listed, including negative values and values above 15,
        // runs the else branch.
        return when (case) {
            0 -> run {
                val style = y as qk8
                arrayListOf(
                    style.a,
                    at9.a(style.b, ct9.b, x as vs9)
                )
            }
            1 -> (y as eb3)
                .a
            2 -> (y as h46)
                .a
            3 -> run {
                val motion = y as deb
                arrayListOf(
                    at9.a(motion.a, ct9.e, x as vs9),
                    motion.b_3
                )
            }
            4 -> (y as deb.b)
                .a
            5 -> (y as xv9)
                .a.b()
            // callback that ignores its channel and index
            6 -> Unit
            7 -> run {
                val kClass = x as KClass<Any>
                val types = y as List<*>

                // The !! turns a null result from w85.R into a NullPointerException instead of
                // continuing with no serializers.
                val serializers = w85.R(p4a.a, types, true)!!

                w85.I(kClass, serializers,
                    l4a(0, types))
            }
            8 -> run {
                val kClass = x as KClass<Any>
                val types = y as List<*>

                val serializers = w85.R(p4a.a, types, true)!!

                // Unlike case 7, this passes 1 rather than 0 to l4a and wraps a non-null result
                // with mv0.b. A null result from w85.I gives null.
                w85.I(kClass, serializers,
                    l4a(1, types))?.let {
                    mv0.b(
                        it
                    )
                }
            }
            9 -> (y as maa)
                .e.g.value as oaa
            10 -> (x as hd5)
                .N(y as Int?)
            11 -> (x as hd5)
                .R(y as Int?)
            12 -> (x as hd5)
                .D(y as Int?)
            13 -> (x as hd5)
                .k(y as Int?)
            14 -> run {
                val position = y as vbb
                // The second element is a Boolean that is true only while position.f currently
                // holds p28.Vertical.
                listOf(
                    position.a.d(),
                    (position.f.value as p28) == p28.Vertical
                )
            }
            15 -> run {
                // The result of w1c.c is dropped and Unit is returned. The else branch makes the
                // same call shape through w1c.g.
                w1c.c(x as us1, y05.K(1))
                Unit
            }
            else -> run {
                w1c.g(x as us1, y05.K(1))
                Unit
            }
        }

    }
}
