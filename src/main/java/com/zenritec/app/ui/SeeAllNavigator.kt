/*
 * Runs one of several click actions chosen by kind, casting target and argument to whatever that
 * kind expects; a wrong type throws ClassCastException. Kind 0 wraps a serializer from a provider,
 * and kind 1 writes a category id into a state holder. Kinds 2 and 4 to 7 launch work on the view
 * model's scope, and kinds 3, 8 and 9 hand a string to a callback. Kind 10 and all other kinds
 * navigate to the category route.
 */
package com.zenritec.app.ui

import android.net.Uri
import com.google.gson.Gson
import com.zenritec.app.models.CategoryTV
import com.zenritec.plugin.api.OperatingItem
import com.zenritec.plugin.api.SourceCategoryInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.KSerializer
import kotlin.reflect.KClass

/** Shared click action; [kind] selects which of the screen actions runs. */
class SeeAllNavigator(val kind: Int, val target: Any?, val argument: Any?) : () -> Any {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any {
        // Only kind 0 returns something other than Unit.
        when (kind) {
            0 -> {
                val lookup = target as SerializerLookup
                // The provider is called with argument as the class whose serializer is wanted.
                val provider = lookup.provider as (KClass<*>) -> Any?
                return SerializerWrapper(provider(argument as KClass<*>) as KSerializer<*>)
            }
            1 -> {
                (argument as MutableStateHolder).value = (target as CategoryTV).id
                return Unit
            }
            2 -> {
                val viewModel = target as HomeViewModel2
                val url = (argument as HistoryEntity).url
                // launch returns at once, so invoke finishes before the load does. Kinds 4 and 6
                // use the same lambda and differ only in where the string comes from and in the
                // trailing int.
                ModifierUtils.scopeOf(viewModel).launch(
                    block = VideoLoadLambda(viewModel, url, null, 1) as suspend CoroutineScope.() -> Unit
                )
                return Unit
            }
            3 -> {
                (target as (Any?) -> Any?).invoke((argument as WatchLaterEntity).videoId)
                return Unit
            }
            4 -> {
                val viewModel = target as HomeViewModel2
                val url = (argument as WatchLaterEntity).videoId
                ModifierUtils.scopeOf(viewModel).launch(
                    block = VideoLoadLambda(viewModel, url, null, 3) as suspend CoroutineScope.() -> Unit
                )
                return Unit
            }
            5 -> {
                val viewModel = target as HomeViewModel2
                val playlist = argument as PlaylistEntity
                // Here the whole playlist entity is passed rather than a single string.
                ModifierUtils.scopeOf(viewModel).launch(
                    block = SuspendTask(viewModel, playlist, null, 24) as suspend CoroutineScope.() -> Unit
                )
                return Unit
            }
            6 -> {
                val viewModel = target as HomeViewModel2
                val url = (argument as PlaylistBookmarkEntity).url
                ModifierUtils.scopeOf(viewModel).launch(
                    block = VideoLoadLambda(viewModel, url, null, 4) as suspend CoroutineScope.() -> Unit
                )
                return Unit
            }
            7 -> {
                val viewModel = target as HomeViewModel2
                val query = (argument as SearchHistoryEntity).query
                ModifierUtils.scopeOf(viewModel).launch(
                    block = SearchHistoryLambda(viewModel, query, null, 1) as suspend CoroutineScope.() -> Unit
                )
                return Unit
            }
            8 -> {
                val url: String = (argument as UrlItem).url
                (target as (Any?) -> Any?).invoke(url)
                return Unit
            }
            9 -> {
                (target as (Any?) -> Any?).invoke((argument as SubscriptionEntity).authorUrl)
                return Unit
            }
            10 -> {
                val sourceCategoryInfo = target as SourceCategoryInfo
                // "oneroom://" ids are passed in the original-id and avatar slots instead of the thumbnail slot.
                val isOneRoom = sourceCategoryInfo.id.startsWith("oneroom://")
                // A null type falls back to "category".
                val item = OperatingItem(
                    sourceCategoryInfo.type ?: "category",
                    sourceCategoryInfo.name,
                    null,
                    null,
                    if (isOneRoom) sourceCategoryInfo.id else null,
                    null,
                    sourceCategoryInfo.id,
                    null,
                    if (!isOneRoom) sourceCategoryInfo.id else null,
                    if (isOneRoom) sourceCategoryInfo.id else null
                )
                // Uri.encode percent-encodes the JSON so it can sit as the seeAllContent query
                // value without breaking the route.
                val json = Gson().toJson(item)
                val encoded = Uri.encode(json)
                // A null navigator skips navigation, but Unit is still returned.
                val navController = argument as RouteNavigator?
                navController?.navigate("movies/category?seeAllContent=$encoded")
                return Unit
            }
            else -> {
                // Any kind other than 0 to 10 lands here and sends a ready-made OperatingItem to
                // the same route instead of building one.
                val operatingItem = target as OperatingItem
                val json2 = Gson().toJson(operatingItem)
                val encoded2 = Uri.encode(json2)
                val navController2 = argument as RouteNavigator?
                navController2?.navigate("movies/category?seeAllContent=$encoded2")
                return Unit
            }
        }
    }
}
