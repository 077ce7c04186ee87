/*
 * A click handler whose behaviour depends on kind. Kind 2 clears a flag, turns a source category
 * into a JSON-encoded OperatingItem and navigates to the category route. Every other kind stores a
 * Video in one state holder and sets a second holder to true.
 */
package com.zenritec.app.ui

import android.net.Uri
import com.google.gson.Gson
import com.zenritec.plugin.api.OperatingItem
import com.zenritec.plugin.api.SourceCategoryInfo
import kotlin.jvm.functions.Function0

class SourceCategoryAction private constructor(
    private val value: Any?,
    private val stateFlag: MutableStateHolder,
    private val navigator: Any?,
    private val kind: Int
) : Function0<Any> {

    /**
     * In this constructor the navigator slot holds the second state holder, not a NavController.
     */
    constructor(value: Video, stateFlag: MutableStateHolder, sessionReady: MutableStateHolder, kind: Int)
        : this(value as Any?, stateFlag, sessionReady, kind)

    constructor(value: SourceCategoryInfo, navigator: NavController?, stateFlag: MutableStateHolder)
        : this(value, stateFlag, navigator, 2)

    override fun invoke(): Any {
        when (kind) {
            2 -> {
                stateFlag.value = false
                val category = value as SourceCategoryInfo
                val isOneroom = category.id.startsWith("oneroom://")
                val subject = OperatingItem(
                    category.type ?: "category",
                    category.name,
                    null,
                    null,
                    category.id.takeIf { isOneroom },
                    null,
                    category.id,
                    null,
                    category.id.takeIf { !isOneroom },
                    category.id.takeIf { isOneroom }
                )
                // Uri.encode escapes the JSON so that it travels as a single query parameter
                // value.
                val encoded = Uri.encode(Gson().toJson(subject))
                // If the NavController is null, nothing navigates, but the flag has already been
                // set to false.
                val nav = navigator as NavController?
                nav?.navigate("movies/category?seeAllContent=$encoded")
            }

            0 -> {
                stateFlag.value = value as Video
                (navigator as MutableStateHolder).value = true
            }

            else -> {
                stateFlag.value = value as Video
                (navigator as MutableStateHolder).value = true
            }
        }
        return Unit
    }
}
