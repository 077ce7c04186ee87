/*
 * Hands a downloaded APK to the system installer, reporting through the view model's updateState.
 * A missing file gives an error state. Otherwise DownloadingState is set, the install intent is
 * started, and InstalledState is set once that activity launches. Any exception is logged and
 * becomes an error state.
 */
package com.zenritec.app.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.core.content.FileProvider
import com.zenritec.app.ui.DownloadSuccess as Downloaded
import java.io.File

internal fun installApk(viewModel: UpdateViewModel, context: Context, request: Downloaded) = with(request) {
        val filePath = this.filePath
        val updateState = viewModel.updateState
        try {
            val apkFile = File(filePath)
            if (!apkFile.exists()) {
                updateState.value = ErrorState2("File APK tidak ditemukan: $filePath")
                return@with
            }

            updateState.value = DownloadingState(filePath)

            // From Android 7, exposing a file URI in an intent throws, so a FileProvider URI under
            // packageName.fileprovider is used instead.
            val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", apkFile)
            } else Uri.fromFile(apkFile)

            val installIntent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(uri, "application/vnd.android.package-archive")
                setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }

            context.startActivity(installIntent)
            updateState.value = InstalledState
        } catch (err: Exception) {
            Log.e(viewModel.tag, "Install APK failed", err)
            updateState.value = ErrorState2("Gagal menginstal: ${err.message}")
        }
    }
