/*
 * Packs many unrelated zero-argument actions into one lambda class, and kind picks the body that
 * runs. Each body casts target to the type it expects, so a target of the wrong type throws
 * ClassCastException. Kinds 0 to 28 have their own bodies, and any other value falls through to
 * the LibretroDBManager branch. Side-effect bodies return Unit, kinds 8 and 26 return a Boolean,
 * and the rest return the object they build or look up.
 */
package com.zenritec.app.ui

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteOpenHelper
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import com.zenritec.app.lemuroid.app.mobile.feature.gamemenu.GameMenuActivity
import com.zenritec.app.lemuroid.app.mobile.feature.input.GamePadBindingActivity
import com.zenritec.app.lemuroid.app.mobile.feature.input.GamePadShortcutBindingActivity
import com.zenritec.app.lemuroid.app.mobile.feature.settings.inputdevices.InputDevicesSettingsViewModel
import com.zenritec.app.lemuroid.app.mobile.feature.settings.inputdevices.createDevicesState
import com.zenritec.app.lemuroid.app.shared.game.BaseGameActivity
import com.zenritec.app.lemuroid.app.shared.game.ExternalGameLauncherActivity
import com.zenritec.app.lemuroid.app.shared.input.InputDeviceManager
import com.zenritec.app.lemuroid.app.tv.channel.ChannelHandler
import com.zenritec.app.lemuroid.common.db.readRow
import com.zenritec.app.lemuroid.metadata.libretrodb.db.LibretroDBManager
import com.zenritec.app.screens.activities.BrowserGameActivity
import com.zenritec.app.screens.activities.ForgetPasswordActivity
import com.zenritec.app.screens.activities.home.ui.setting.AccountVerificationDialog
import java.io.File
import kotlinx.coroutines.CoroutineScope

// Shared zero-argument lambda; [kind] selects which body runs against [target].
class DispatchLambda2(
    val target: Any?,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        // Clears the visibility flag before closing, so the view model no longer reports the
        // dialog as shown.
        0 -> { val a = target as AccountVerificationDialog; a.userViewModel.visibilityState.value = false; a.closeDialog(); Unit }
        1 -> { ColorResources.release(target as ListenerHolder); Unit }
        2 -> (target as ResultProvider).result()
        3 -> BaseGameActivity.createLazyValue(target as BaseGameActivity)
        // Kinds 4 and 5 return target unchanged, cast to its type.
        4 -> target as AnnotatedText
        5 -> target as FilterOption
        6 -> {
            // Kinds 6 and 17 build the same loading animation, each for a different activity.
            val a = target as BrowserGameActivity; val n = BrowserGameActivity.ZERO; AnimationHelper.create(a, LoadingAnimation(com.vibox.play.R.raw.io_loading_paperplane, 400))
        }
        7 -> ChannelHandler.createLazyValue(target as ChannelHandler)
        // Invokes the callback only if one is set, and returns true either way.
        8 -> { val l = (target as CallbackHolder).onAction; l?.invoke(); true }
        9 -> { (target as JobHolder).job?.cancel(); Unit }
        // The SQLite name ":memory:" opens a database that is never stored on disk.
        10 -> (target as BottomBarBinding).openDatabase(":memory:")
        11 -> (target as InputBridge).provide()
        12 -> OrientedValue(target as Orientation2)
        13 -> readRow(target as Cursor)
        14 -> { (target as Shutdownable).close(); Unit }
        15 -> (target as EpisodeListFragment).requireParentFragment()
        16 -> ExternalGameLauncherActivity.createLazyValue(target as ExternalGameLauncherActivity)
        17 -> {
            val a = target as ForgetPasswordActivity; val n = ForgetPasswordActivity.STABLE_FLAGS; AnimationHelper.create(a, LoadingAnimation(com.vibox.play.R.raw.io_loading_paperplane, 400))
        }
        18 -> {
            val h = target as ConfiguredLayout; val n = h.name
            // Named databases flagged for no-backup storage live under noBackupFilesDir
            val helper: SQLiteOpenHelper = if (n != null && h.inNoBackup) WriteAheadDatabase(h.context, h.context.noBackupFilesDir.let { File(it, n) }.absolutePath, KindLambda(25), h.callback, h.allowDowngrade)
            else WriteAheadDatabase(h.context, h.name, KindLambda(25), h.callback, h.allowDowngrade)
            // Write-ahead logging is set before the helper is returned, so callers receive it
            // already configured.
            helper.setWriteAheadLoggingEnabled(h.walEnabled)
            helper
        }
        19 -> GameMenuActivity.createLazyValue(target as GameMenuActivity)
        20 -> GamePadBindingActivity.createLazyValue(target as GamePadBindingActivity)
        21 -> GamePadShortcutBindingActivity.createLazyValue(target as GamePadShortcutBindingActivity)
        22 -> AnimationRunner.fromContext((target as CoroutineScope).coroutineContext)
        23 -> InputDeviceManager.createLazyValue(target as InputDeviceManager)
        24 -> createDevicesState(target as InputDevicesSettingsViewModel)
        25 -> ((target as TvLoginBinding).view as View).context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // True unless the database is in compatibility mode and not open internally; for example,
        // compatibility mode with an internal open still gives true.
        26 -> { val n = target as DatabaseStateTracker; !(n.database.inCompatibilityMode() && !n.database.isOpenInternal) }
        // Releases the active item only when one exists.
        27 -> { (target as AnimationStateHolder).activeItem?.let { ColorResources.release(it) }; Unit }
        // The connection is created with fullEditor false.
        28 -> BaseInputConnection((target as InputConnectionHolder).view, false)
        else -> LibretroDBManager.createLazyValue(target as LibretroDBManager)
    }
}
