/*
 * Adapts one-argument callbacks to a shared MutableStateHolder, chosen by caseIndex. Most cases
 * cast the argument and store it, or store a flag derived from it. Some cases read the stored
 * value instead: they call a stored function, toggle a stored boolean, show or hide subtitles, or
 * build pointer data. Cases 5 and 16 hand the holder to outside helpers and return their results;
 * case 26 returns new pointer data; every other case returns Unit. Each cast throws
 * ClassCastException when the argument has a different type.
 */
package com.zenritec.app.ui

import android.view.View
import androidx.media3.ui.PlayerView
import com.zenritec.app.lemuroid.app.mobile.feature.game.storeLayoutCoords
import com.zenritec.app.lemuroid.app.mobile.feature.main.MainActivity
import com.zenritec.app.lemuroid.lib.library.db.entity.Game
import com.zenritec.plugin.api.MovieSubject
import java.util.List
import java.util.Objects
import kotlin.Unit

/**
 * target is nullable, but every case except 2 dereferences it with !!, so a null target throws
 * NullPointerException there. Case 2 silently skips the write.
 */
public class StateSetterLambda(
    public val target: MutableStateHolder?,
    public val caseIndex: Int,
) : Function1<Any?, Any?> {

    public override fun invoke(nullableArg: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // Case 0 has no return of its own and reaches the final return Unit.
                target!!.setValue(nullableArg as LayoutCoords)
            }
            1 -> {
                target!!.setValue(nullableArg as LayoutCoords)
                return Unit
            }
            2 -> {
                val controlId = nullableArg as List<*>
                target?.setValue(controlId)
                return Unit
            }
            3 -> {
                val finished = nullableArg as SelectionStyle.Variant
                // Stores alternate when useAlternate is set, and primary otherwise.
                if (finished.useAlternate) {
                    finished.alternate
                } else {
                    finished.primary
                }.let {
                    target!!.setValue(it)
                    return Unit
                }
            }
            4 -> {
                val first = nullableArg as Float
                // The stored value must be a function of Float; it is called with the argument,
                // and the state itself is not changed.
                val function = target!!.getValue() as (Float) -> Any?
                function(first)
                return Unit
            }
            5 -> {
                // Cases 5 and 16 return whatever the delegate returns rather than Unit.
                return MainActivity.selectGame(target!!, nullableArg as Game)
            }
            6 -> {
                val removed = nullableArg as WorkStateQuery
                // Cases 6 and 23 write true only when the query is ready; a query that is not
                // ready leaves the value as it was.
                if (removed.isReady()) {
                    target!!.setValue(true)
                }
                return Unit
            }
            7 -> {
                val parsed = nullableArg as String
                target!!.setValue(parsed)
                return Unit
            }
            8 -> {
                val removed = nullableArg as WorkStateQuery
                // Cases 8 and 22 write false only when the query is ready.
                if (removed.isReady()) {
                    target!!.setValue(false)
                }
                return Unit
            }
            9 -> {
                val allKeys = nullableArg as Boolean
                target!!.setValue(allKeys)
                return Unit
            }
            10 -> {
                val allKeys = nullableArg as Boolean
                target!!.setValue(allKeys)
                return Unit
            }
            11 -> {
                val allKeys = nullableArg as Boolean
                target!!.setValue(allKeys)
                return Unit
            }
            12 -> {
                val allKeys = nullableArg as Boolean
                target!!.setValue(allKeys)
                return Unit
            }
            13 -> {
                val parsed = nullableArg as Boolean
                target!!.setValue(parsed)
                return Unit
            }
            14 -> {
                nullableArg as PlayerView
                // Subtitle visibility follows the stored boolean, and a player without a subtitle
                // view is left alone.
                nullableArg.subtitleView?.visibility = if (StateValues.booleanOf(target!!)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                return Unit
            }
            15 -> {
                nullableArg as ColorValue
                // The argument is only cast and is otherwise ignored; the stored boolean is
                // flipped, so true becomes false.
                target!!.setValue(!(target.getValue() as Boolean))
                return Unit
            }
            16 -> {
                return storeLayoutCoords(target!!, nullableArg as LayoutCoords)
            }
            17 -> {
                val parsed = nullableArg as String
                target!!.setValue(parsed)
                return Unit
            }
            18 -> {
                val removed = nullableArg as WorkStateQuery
                // Stores isDismissed, so this case writes on every call.
                target!!.setValue(removed.isDismissed())
                return Unit
            }
            19 -> {
                val `object` = nullableArg as MovieSubject
                target!!.setValue(`object`)
                return Unit
            }
            20 -> {
                val removed = nullableArg as WorkStateQuery
                Objects.toString(removed)
                // Unlike cases 6 and 23, this writes isReady directly, so a query that is not
                // ready stores false.
                target!!.setValue(removed.isReady())
                return Unit
            }
            21 -> {
                val `object` = nullableArg as MovieSubject
                target!!.setValue(`object`)
                return Unit
            }
            22 -> {
                val removed = nullableArg as WorkStateQuery
                if (removed.isReady()) {
                    target!!.setValue(false)
                }
                return Unit
            }
            23 -> {
                val removed = nullableArg as WorkStateQuery
                if (removed.isReady()) {
                    target!!.setValue(true)
                }
                return Unit
            }
            24 -> {
                val first = nullableArg as String
                target!!.setValue(first)
                return Unit
            }
            25 -> {
                val first = nullableArg as LayoutCoords
                // Stores the boxed position of the coordinates rather than the coordinates
                // themselves.
                target!!.setValue(ColorValue.box(CoordsUtils.positionOf(first)))
                return Unit
            }
            26 -> {
                val eventData = nullableArg as ItemPredicate
                val pointerId = eventData.id;
                val callback = target!!
                // Reads the stored packed colour without writing to target. The returned
                // PointerData carries the event id and a value that combines the event position
                // with that stored colour.
                val initial = (callback.getValue() as ColorValue).packed

                val newColor = ColorValue.combine(eventData.position, initial)
                return PointerData(pointerId, newColor, null)
            }
            27 -> {
                val first = nullableArg as LayoutCoords
                target!!.setValue(first)
                return Unit
            }
            28 -> {
                val first = nullableArg as View
                target!!.setValue(first)
                return Unit
            }
            else -> {
                // Any index above 28 treats the argument as a String and stores it.
                val first = nullableArg as String
                target!!.setValue(first)
                return Unit
            }
        }
        return Unit
    }

}
