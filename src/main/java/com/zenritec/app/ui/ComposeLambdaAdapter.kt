/*
 * Dispatches one two-argument function object over many unrelated callbacks: the tag fixed at
 * construction picks a branch in invoke, which casts the stored receiver and both arguments to the
 * types that branch needs and runs its body. Branches cover fragment navigation with Bundle
 * arguments, a confirmation dialog, composable content entries, bottom sheet anchor calculation,
 * and notifying listeners of changed state sets under a lock. Receiver and tag are both vals, so
 * an instance always runs the same branch, and a receiver or argument of the wrong type fails at
 * its cast.
 */
package com.zenritec.app.ui

import android.graphics.Color
import android.graphics.RectF
import android.os.Bundle
import android.view.InputDevice

import androidx.navigation.fragment.findNavController

import com.google.gson.Gson
import com.vibox.play.R
import com.zenritec.app.lemuroid.app.mobile.feature.gamemenu.GameMenuActivity
import com.zenritec.app.lemuroid.app.mobile.feature.gamemenu.GameMenuRoute
import com.zenritec.app.lemuroid.app.mobile.feature.gamemenu.gameMenuActionEntry
import com.zenritec.app.lemuroid.app.mobile.feature.main.MainNavigationRoutes
import com.zenritec.app.lemuroid.app.mobile.feature.main.navigationRouteEntry
import com.zenritec.app.lemuroid.app.mobile.feature.settings.coreselection.coreSelectionSystemEntry
import com.zenritec.app.lemuroid.app.mobile.feature.settings.inputdevices.InputDevicesSettingsViewModel
import com.zenritec.app.lemuroid.app.mobile.feature.settings.inputdevices.deviceViewEntry
import com.zenritec.app.lemuroid.app.mobile.feature.settings.inputdevices.inputDeviceEntry
import com.zenritec.app.lemuroid.lib.library.GameSystem
import com.zenritec.app.models.Devices
import com.zenritec.app.models.GameList
import com.zenritec.app.models.GamePlatformResponse
import com.zenritec.app.screens.activities.games.BrowseGames
import com.zenritec.app.screens.activities.games.GamesByPlatform
import com.zenritec.app.screens.activities.home.HomeActivity
import com.zenritec.app.screens.activities.home.ui.movie.MoreSubjectCategoryMovie
import com.zenritec.app.screens.activities.home.ui.movie.SearchMovieFragment
import com.zenritec.app.screens.activities.home.ui.setting.AccountSettingFragment
import com.zenritec.plugin.api.BannerItem
import com.zenritec.plugin.api.MovieSubject

import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlin.reflect.KFunction

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.launch

// Shared two-argument lambda; the tag selects which body runs.
class ComposeLambdaAdapter(
    val receiver: Any,
    val tag: Int,
) : Function2<Any?, Any?, Any?> {

    // The middle argument is not used.
    constructor(receiver: Any, ignored: Int, tag: Int) : this(receiver, tag)

    /**
     * Records changed keys as pending invalidations and wakes one waiting continuation; tag 26
     * calls it. Under stateLock, and only when the scheduler state is at least Idle, every key is
     * added except a ReadTrackedState for which isReadIn(1) is false. nextContinuationLocked is
     * called while the lock is still held.
     */
    private fun releaseSetEntries(p1: Any?, p2: Any?): Any? {
        val params = receiver as RecomposeScheduler
        val keys = p1 as Set<*>
        val continuation = synchronized(params.stateLock) {
            // Below Idle the keys are dropped, the block yields null and nothing is resumed.
            if (params.stateFlow.value >= SchedulerState.Idle) {
                val invalidations = params.pendingInvalidations
                for (key in keys) {
                    if (key is ReadTrackedState) {
                        if (key.isReadIn(1)) {
                            invalidations.add(key)
                        }
                    } else {
                        invalidations.add(key)
                    }
                }
                params.nextContinuationLocked()
            } else {
                null
            }
        }
        // Resume happens after the synchronized block ends, so the resumed code does not run while
        // stateLock is held.
        continuation?.resume(Unit)
        return Unit
    }

    /**
     * Side-effect branches return Unit, while others return a value: tag 2 returns the Long or
     * null, tag 20 a Pair of anchors and target, and tag 27 returns true.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (tag) {
            0 -> {
                val fragment = receiver as AccountSettingFragment
                val devices = p1 as Devices

                // Any dialog still stored in imageRequest is dismissed before the new one is
                // built, and the new one replaces it at the end of this branch.
                fragment.imageRequest?.dismiss()
                val dialog = DialogFactoryHolder.create(fragment.requireActivity())

                dialog.setTitleText("Unlink Device", Color.BLACK, 2)
                dialog.setMessageText("Are you sure to unlink this device " + devices.getDevice_model() + "?", Color.BLACK, 2)
                // Confirming binds both the fragment and the device into BoundActionLambda with
                // tag 0, so that action knows which device to unlink.
                dialog.setPrimaryButton("Yes, Unlink", R.drawable.btn_rounded_primary, -1, BoundActionLambda(0, fragment, devices))
                dialog.setSecondaryButton("No, Cancel", R.drawable.btn_rounded_warning, -1, IndexedLambda(2))

                fragment.imageRequest = dialog
                return Unit
            }

            1 -> {
                val iterator = receiver as BreakIterator2
                val rect1 = p1 as RectF
                val rect2 = p2 as RectF
                // Both float rectangles are converted with toRect before evaluation, and the
                // result is returned unchanged.
                val result = iterator.evaluate(rect1.toRect(), rect2.toRect())
                return result
            }

            2 -> {
                val filter = receiver as ValueFilter
                val delay = p2 as Long
                // p1 is ignored here, and the Long in p2 is returned only when acceptsValue allows
                // it, otherwise null.
                val result = if (acceptsValue(filter, delay)) delay else null
                return result
            }

            3 -> {
                val fragment = receiver as BrowseGames
                val platform = p1 as GamePlatformResponse

                // platform_id is stored as a String, so the destination has to read it with
                // getString rather than getInt.
                val bundle = Bundle().apply {
                    putString("platform_id", platform.platform_id.toString())
                    putString("platform_name", platform.name)
                }
                fragment.findNavController().navigate(
                    R.id.action_navigation_browse_games_to_navigation_browse_games_by_platform,
                    bundle,
                    null
                )
                return Unit
            }

            4 -> {
                val node = receiver as Canvas3
                // The three checks are independent, so an object that implements several of these
                // types gets every matching cleanup, in this order.
                if (p2 is NodeCallback) node.releaseNode(p2)
                if (p2 is RememberEntry) node.forgetEntry(p2)
                if (p2 is ObserverHandle) p2.dispose()
                return Unit
            }

            5 -> {
                val section = receiver as ScreenSection
                val composer = p1 as Composer
                ScreenSectionContent(section, composer, changedFlags(1))
                return Unit
            }

            6 -> {
                val system = receiver as GameSystem
                // Receiver, composer and the Int flags are forwarded unchanged, and the entry's
                // result is returned.
                return coreSelectionSystemEntry(system, p1 as Composer, p2 as Int)
            }

            7 -> {
                val route = receiver as LabeledItem
                val composer = p1 as Composer
                // The label read sits inside one matching start and end group, and the label
                // itself is the result.
                composer.startGroup(666084174)
                val label = route.label
                composer.endGroup()
                return label
            }

            8 -> {
                val route = receiver as GameMenuRoute
                return GameMenuActivity.routeContent(route, p1 as Composer, p2 as Int)
            }

            9 -> {
                val entry = receiver as KFunction<*>
                // In this branch p1 is an Int and p2 a String, not a composer and flags.
                return gameMenuActionEntry(entry, p1 as Int, p2 as String)
            }

            10 -> {
                 val fragment = receiver as GamesByPlatform
                 val gameList = p1 as GameList

                 // The whole GameList is serialized to JSON with Gson, so the detail screen must
                 // parse game_data back into that type.
                 val bundle = Bundle().apply {
                     putString("game_platform", fragment.platformName)
                     val gson = Gson()
                     val gameJson = gson.toJson(gameList)
                     putString("game_data", gameJson)
                 }

                 fragment.findNavController().navigate(R.id.action_navigation_browse_games_by_platform_to_navigation_browse_games_detail, bundle, null)
                 return Unit
            }

            11 -> {
                val composer = p1 as Composer
                val currentParams = p2 as Int
                // The first argument is bit 0 of the flags, and the second says whether the low
                // two bits differ from 2. For example, flags 2 gives shouldExecute(0, false) and
                // flags 3 gives shouldExecute(1, true).
                if (composer.shouldExecute(currentParams and 1, (currentParams and 3) != 2)) {
                     // This content always fails when it is asked to compose.
                     throw NullPointerException()
                } else {
                     composer.skipToGroupEnd()
                }
                return Unit
            }

            12 -> {
                val mainAct = receiver as HomeActivity
                val composer = p1 as Composer
                val currentParams = p2 as Int
                // This uses the same flag test as tag 11, and when it passes the update content is
                // composed for the activity's view model with flags 0.
                if (composer.shouldExecute(currentParams and 1, (currentParams and 3) != 2)) {
                    UpdateStateContent(mainAct.viewModel, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            13 -> {
                (receiver as ViewModelHolder).Content(p1 as Composer, changedFlags(1))
                return Unit
            }

            14 -> {
                val device = receiver as InputDevice
                return inputDeviceEntry(device, p1 as Composer, p2 as Int)
            }

            15 -> {
                val device = receiver as InputDevicesSettingsViewModel.DeviceView
                return deviceViewEntry(device, p1 as Composer, p2 as Int)
            }

            else -> {
                // Tags above 15 are handled here, and any tag outside 0 to 28 falls through to the
                // final else branch.
                when (tag) {
                     16 -> {
                          val viewModel = receiver as MovieCatalogViewModel
                          val composer = p1 as Composer
                          MovieCatalogContent(viewModel, composer, changedFlags(1))
                          return Unit
                     }
                     17 -> {
                         val controller = receiver as PlaybackController2
                         val params = p2 as ColorValue
                         // Only the value inside p2 is used as the seek position, and p1 is
                         // ignored.
                         controller.seek(params.value)
                         return Unit
                     }
                     18 -> {
                         val main = receiver as MainNavigationRoutes
                         val composer = p1 as Composer
                         val currentParams = p2 as Int
                         return navigationRouteEntry(main, composer, currentParams)
                     }
                     19 -> {
                         (receiver as ComposableEntry).Content(p1 as Composer, changedFlags(1))
                         return Unit
                     }
                     20 -> {
                         val state = receiver as BottomSheetState
                         val sizePx = p1 as Orientation
                         val boundsPx = p2 as MeasuredPair
                         // The Hidden anchor sits at the full maximum height of the bounds.
                         val top = boundsPx.maxHeight.toFloat()
                         val anchors = mutableMapOf<PreviewScope, Float>()
                         anchors[PreviewScope.Hidden] = top

                         val halfScreenHeight = top / 2
                         // The sheet's own height comes from the low 32 bits of the packed size.
                         val expandedHeight = (sizePx.packedValue and 0xFFFFFFFFL).toInt()

                         // PartiallyExpanded exists only when the sheet is taller than half the
                         // bounds and skipping is off. For example, bounds 1000 and height 700
                         // place it at 500.
                         if (expandedHeight > halfScreenHeight && !state.skipPartiallyExpanded) {
                             anchors[PreviewScope.PartiallyExpanded] = top / 2f
                         }
                         if (expandedHeight != 0) {
                              // The Expanded offset is clamped at zero: height 700 in bounds 1000
                              // gives 300, while height 1200 gives 0 instead of -200.
                              anchors[PreviewScope.Expanded] = maxOf(0f, top - expandedHeight)
                         }

                         val anchorMap = AnchorMap(anchors)

                         // The target comes from the current value's ordinal. Ordinal 0 maps to
                         // Hidden, 1 tries Expanded then Hidden, and 2 tries PartiallyExpanded,
                         // then Expanded, then Hidden. Any higher ordinal throws.
                         val currentVal = (state.anchoredState.currentValueState.value as PreviewScope).ordinal

                         val target = when (currentVal) {
                              0 -> PreviewScope.Hidden
                              1 -> if (anchors.containsKey(PreviewScope.Expanded)) PreviewScope.Expanded else PreviewScope.Hidden
                              2 -> if (anchors.containsKey(PreviewScope.PartiallyExpanded)) PreviewScope.PartiallyExpanded else {
                                  if (anchors.containsKey(PreviewScope.Expanded)) PreviewScope.Expanded else PreviewScope.Hidden
                              }
                              else -> throw NoWhenBranchMatchedException()
                         }
                         // The caller gets both the rebuilt anchor map and the value to settle on.
                         return Pair(anchorMap, target)
                     }
                     21 -> {
                          val fragment = receiver as MoreSubjectCategoryMovie
                          // A null movie does nothing here, whereas tag 28 still navigates with a
                          // null detail.
                          val movie = p1 as MovieSubject?
                          if (movie != null) {
                              val bundle = Bundle()
                              val movieDetail = Gson().toJson(movie)
                              bundle.putString("movieDetail", movieDetail)
                              fragment.navigateSafely(fragment.findNavController(), R.id.action_navigation_detail_category_movie_to_navigation_detail_movie, bundle)
                          }
                          return Unit
                     }
                     22 -> {
                          val item = receiver as BannerItem
                          BannerItemView(item, p1 as Composer, changedFlags(1))
                          return Unit
                     }
                     23 -> {
                          val banners = receiver as List<*>
                          BannerList(banners, p1 as Composer, changedFlags(1))
                          return Unit
                     }
                     24 -> {
                          val controller = receiver as NavController
                          ActionButton(controller, p1 as Composer, changedFlags(1))
                          return Unit
                     }
                     25 -> {
                          val list = receiver as SubscriptionHub
                          val data = p1 as Set<*>
                          // Delegates are notified and pending channels are signalled while
                          // list.lock is held.
                          synchronized(list.lock) {
                              @Suppress("UNCHECKED_CAST")
                              val function = DispatchLambda(14, data, list) as (Any?) -> Unit
                              list.delegates.forEach(function)
                              // Each pending channel gets one Unit through trySend, which does not
                              // suspend. The list is then cleared, so each waiter is signalled
                              // once per call.
                              list.pending.forEach { pending ->
                                  @Suppress("UNCHECKED_CAST")
                                  (pending as SendChannel<Unit>).trySend(Unit)
                              }
                              list.pending.clear()
                          }
                          return Unit
                     }
                     26 -> {
                          return releaseSetEntries(p1, p2)
                     }
                     27 -> {
                          val host = receiver as ViewModelHost
                          val metrics = p1 as Float
                          val density = p2 as Float
                          // The work is launched with both floats, and true is returned without
                          // waiting for the coroutine.
                          host.launchScope().launch(block = FloatPairBlock(host, metrics, density, null))
                          return true
                     }
                     28 -> {
                          val fragment = receiver as SearchMovieFragment
                          val movie = p1 as MovieSubject?
                          val bundle = Bundle()
                          // A null movie still navigates, with a null movieDetail string in the
                          // bundle.
                          var movieDetail: String? = null
                          if (movie != null) {
                              movieDetail = Gson().toJson(movie)
                          }
                          bundle.putString("movieDetail", movieDetail)
                          fragment.navigateSafely(fragment.findNavController(), R.id.action_navigation_search_movie_to_navigation_detail_movie, bundle)
                          return Unit
                     }
                     else -> {
                          // This branch catches every unhandled tag. It marks the change consumed
                          // and writes the offset value into the shared LongRef, where the caller
                          // can read it after this returns.
                          val holder = receiver as Ref.LongRef
                          val change = p1 as ItemPredicate
                          val offset = p2 as ColorValue
                          change.consume()
                          holder.element = offset.value
                          return Unit
                     }
                }
            }
        }
    }
}
