package com.zenritec.app.ui

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import androidx.media3.exoplayer.ExoPlayer
import androidx.work.impl.foreground.SystemForegroundService
import com.zenritec.app.lemuroid.app.tv.folderpicker.TVFolderPickerLauncher
import com.zenritec.app.lemuroid.app.utils.android.settings.applyMultiSelection
import com.zenritec.app.plugins.PluginManager
import com.zenritec.plugin.api.MovieSubject
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The kind value picks the branch, and each branch casts the four slots to its own types, so the
 * slot order must match that branch.
 */
class TaskLambda(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
) : () -> Any? {

    /**
     * For kind 0, end goes in the second slot and state in the third; the branch reads them back
     * in that layout.
     */
    constructor(start: Float?, state: SearchState3, end: Float?, action: KeyAction) :
        this(0, start, end, state, action)

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val newStart = first as Float?
                val state = third as SearchState3
                val newEnd = second as Float?
                val action = fourth as KeyAction

                // The search resets only when a bound actually changes. Equal bounds leave the
                // request, loading flag and dirty flag as they are.
                if (newStart as Any? != state.start || newEnd as Any? != state.end) {

                    state.start = newStart
                    state.end = newEnd
                    // The new request carries the updated bounds, so it matches state.start and
                    // state.end.
                    state.request = SearchRequest(action, SearchOrigin.DEFAULT, newStart, newEnd)
                    state.status.loading.value = true
                    state.finished = false
                    state.dirty = true
                }
                Unit
            }

            1 -> applyMultiSelection(
                first as Function1<Any?, Any?>,
                second as List<Any?>,
                third as MutableValueState<Any?>,
                fourth as MultiSelectSetting
            )

            2 -> {
                val player = first as ExoPlayer
                val option = second as TrackOption
                val applied = third as MutableValueState<Any?>
                val menu = fourth as MutableValueState<Any?>
                // Re-enable text tracks (track type 3)
                player.trackSelectionParameters = player.trackSelectionParameters
                    .buildUpon()
                    .setTrackTypeDisabled(3, false)
                    .build()
                // Track type 3 (text) is re-enabled first, so the selected text track is not left
                // on a disabled type.
                PlayerTracks.selectTrack(player, option, 3)
                applied.value = true
                // The menu closes only after the track has been applied.
                menu.value = PlayerMenu.NONE
                Unit
            }

            3 -> {
                val navigator = first as AppNavigator
                val destination = second as NavDestination2
                val scope = third as CoroutineScope
                val drawer = fourth as DrawerController
                // Navigation happens first, then the drawer is handled in a separate coroutine on
                // the given scope.
                navigator.navigate(destination.route, NavigatorOptionsLambda(navigator, 4))
                scope.launch(block = DrawerSuspendLambda(drawer, null, 0))
                Unit
            }

            4 -> {
                val viewModel = first as DetailViewModel
                val key = second as String
                val member = third as StaffMember
                val followed = fourth as MutableValueState<Any?>
                val name = member.name
                // A member without avatars sends an empty URL, and a null description becomes an
                // empty string.
                val avatarUrl = member.avatars.firstOrNull()?.url ?: ""
                val memberId = member.id.toString()
                val description = member.description
                viewModel.toggleFollow(key, name, avatarUrl, memberId, description ?: "")
                // The local flag flips right away without waiting for the view model. It must
                // already hold a Boolean, or the cast throws.
                followed.value = !(followed.value as Boolean)
                Unit
            }

            5 -> {
                val sheet = first as SheetController
                val primary = second as SheetAction
                val secondary = third as SheetAction
                val dismiss = fourth as SheetAction
                sheet.primaryAction = primary
                sheet.secondaryAction = secondary
                sheet.dismissAction = dismiss
                Unit
            }

            6 -> {
                val sheet = first as SheetController
                val scope = second as CoroutineScope
                val animation = third as AnimatedValue
                val onHidden = fourth as () -> Unit
                // From Expanded, the sheet drops to PartiallyExpanded only if that anchor exists.
                // Otherwise it is hidden.
                if (sheet.sheetState.currentValueState.value as SheetPosition == SheetPosition.Expanded &&
                    sheet.sheetState.anchors().hasAnchorFor(SheetPosition.PartiallyExpanded)
                ) {
                    scope.launch(block = AnimationSuspendLambda(13, animation, null))
                    scope.launch(block = SheetSuspendLambda(sheet, null, 0))
                } else {
                    scope.launch(block = SheetSuspendLambda(sheet, null, 1))
                        .invokeOnCompletion(CompletionLambda(2, onHidden))
                }
                Unit
            }

            7 -> {
                val context = first as Context
                val subject = second as MovieSubject
                val items = third as MutableValueState<Any?>
                val selected = fourth as MutableValueState<Any?>
                // After the removal, the list is reloaded for the active source id, which is null
                // when there is no active provider.
                SubjectStore.remove(context, subject.subjectId)
                val activeSource = PluginManager.activeSourceProvider
                val id = activeSource?.sourceInfo?.id
                items.value = SubjectStore.load(context, id)
                // The selection is cleared because it may point at the subject that was just
                // removed.
                selected.value = null
                Unit
            }

            8 -> {
                val handler = first as QueryHandler
                val query: ValueState<Any?> = second as MutableValueState<Any?>
                val submitted = third as MutableValueState<Any?>
                val editing = fourth as MutableValueState<Any?>
                // An empty query does nothing: it is not submitted and editing stays on.
                if ((query.value as String).length > 0) {
                    submitted.value = true
                    editing.value = false
                    handler.submit(query.value as String)
                }
                Unit
            }

            9 -> {
                val info = first as ItemInfo?
                val viewModel = second as DetailViewModel
                val link = third as MediaLink?
                val onDone = fourth as () -> Unit
                // Info wins over link. onDone runs in every case, even when both are null.
                if (info != null) {
                    ViewModelScopes.scopeOf(viewModel)
                        .launch(block = DetailSuspendLambda(viewModel, info, null, 1))
                } else if (link != null) {
                    viewModel.openLink(link)
                }
                onDone.invoke()
                Unit
            }

            10 -> {
                val onClick = first as (() -> Unit)?
                val context = second as Context
                val entry: LinkEntry = third as MediaLink
                (fourth as MutableValueState<Any?>).value = false
                if (onClick != null) {
                    onClick.invoke()
                } else {
                    LinkOpener.open(context, entry.url, entry.name)
                }
                Unit
            }

            11 -> {
                val quality = first as MutableValueState<Any?>
                val customQuality = second as MutableValueState<Any?>
                val player = third as ExoPlayer
                val menu = fourth as MutableValueState<Any?>
                // Quality resets to "auto" and the custom value is cleared before the player is
                // updated.
                quality.value = "auto"
                customQuality.value = ""
                PlayerQuality.applyQuality(player, null, 2)
                menu.value = SettingsMenu.NONE
                Unit
            }

            12 -> TVFolderPickerLauncher.saveSelection(
                first as SharedPreferences,
                second as TVFolderPickerLauncher,
                third as String,
                fourth as String
            )

            13 -> {
                val navigator: BaseNavigator = first as AppNavigator
                val destination = second as TvDestination
                val scope = third as CoroutineScope
                val drawer = fourth as DrawerController
                navigator.navigate(destination.route, SimpleOptionsLambda(17))
                scope.launch(block = DrawerSuspendLambda(drawer, null, 1))
                Unit
            }

            else -> {
                // Every kind not matched above, including values above 13, lands here.
                val starter = first as ForegroundStarter
                val uuid = second as UUID
                val notice = third as NotificationSpec
                val context = fourth as Context
                val workId = uuid.toString()
                val record = starter.workRecords.find(workId)
                // This throws if the work id is unknown or the work has already finished.
                if (record == null || record.state.isFinished()) {
                    throw IllegalStateException("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.")
                }
                // The processor records the foreground state before the service is told about it
                // through the intent.
                starter.processor.startForeground(workId, notice)
                val key = WorkRecords.keyOf(record)
                val intent = Intent(context, SystemForegroundService::class.java)
                intent.action = "ACTION_NOTIFY"
                intent.putExtra("KEY_NOTIFICATION_ID", notice.notificationId)
                intent.putExtra("KEY_FOREGROUND_SERVICE_TYPE", notice.serviceType)
                intent.putExtra("KEY_NOTIFICATION", notice.notification)
                intent.putExtra("KEY_WORKSPEC_ID", key.workId)
                intent.putExtra("KEY_GENERATION", key.generation)
                context.startService(intent)
                // Unlike the other branches, this one returns null instead of Unit.
                null
            }
        }
    }

}
