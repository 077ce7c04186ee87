/*
 * Downloads a game file in the background as a WorkManager job that runs in the foreground with a
 * progress notification. doWork reads the URL, name, destination and platform from the input data,
 * settles the file name, posts the foreground notification and then hands off to downloadFile.
 * downloadFile builds a ViPlayGameRoms/platform/game folder tree under the chosen root. It resumes
 * a partial file with a Range request when one exists and streams the body to disk while reporting
 * progress. It then either extracts an archive or schedules a library sync. All notifications
 * share one channel and one id derived from the URL, so each update replaces the previous one.
 */
package com.zenritec.app.utils.workers

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.ServiceInfo
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.documentfile.provider.DocumentFile
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.zenritec.app.lemuroid.app.shared.library.LibraryIndexScheduler
import com.zenritec.app.ui.extractArchive as extractArchiveFile
import com.zenritec.plugin.api.network.SecureOkHttpClient
import java.io.File
import java.io.IOException
import java.util.Locale
import okhttp3.Request
import okio.buffer
import okio.sink

class GameDownloadWorker(
    context: Context,
    parameters: WorkerParameters
) : CoroutineWorker(context, parameters) {

    private val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private val channelId = "game_download_channel"
    /**
     * Derived from the URL's hash, so each download URL gets its own notification slot and reuses
     * it for every update; a missing URL gives 0.
     */
    private val notificationId = inputData.getString("GAME_URL")?.hashCode() ?: 0

    override suspend fun doWork(): Result {
        val gameUrl = inputData.getString("GAME_URL") ?: return Result.failure()
        val gameName = inputData.getString("FILE_NAME") ?: "game_rom"
        
        // Extract extension from URL and apply to filename
        val lastSegment = Uri.parse(gameUrl).lastPathSegment ?: gameUrl
        // The extension comes from the URL's last path segment, for example ".../TF3.GB" gives
        // "gb"; a segment without a dot gives an empty extension.
        val extension = if (lastSegment.contains('.')) {
            lastSegment.substringAfterLast('.').lowercase(Locale.ROOT)
        } else ""
        
        // The extension is appended only when the name lacks it: "TF3" with "gb" becomes "TF3.gb",
        // while "TF3.gb" stays as it is. The notification title keeps the plain gameName.
        val fileName = if (extension.isNotEmpty() && !gameName.endsWith(".$extension")) {
            "$gameName.$extension"
        } else {
            gameName
        }

        val destinationUri = inputData.getString("DESTINATION_URI") ?: return Result.failure()
        val platformName = inputData.getString("PLATFORM_NAME") ?: return Result.failure()

        createNotificationChannel()
        
        // Initial progress
        val builder = NotificationCompat.Builder(applicationContext, channelId)
            .setContentTitle(gameName)
            .setContentText("Downloading... 0%")
            .setSmallIcon(android.R.drawable.stat_sys_download)
            .setOngoing(true)
            .setProgress(100, 0, false)
        val notification = builder.build()

        // Android Q and later take a foreground service type, declared here as data sync; earlier
        // versions use the two-argument form.
        val foregroundInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ForegroundInfo(notificationId, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
        } else {
            ForegroundInfo(notificationId, notification)
        }

        // Promotes the worker to foreground with the notification built above before any network
        // work starts.
        setForeground(foregroundInfo)

        return try {
            val success = downloadFile(gameUrl, destinationUri, fileName, platformName, gameName)
            if (success) {
                Result.success()
            } else {
                Result.failure()
            }
        } catch (e: Exception) {
            // Any exception from the download, including the IOExceptions thrown when the file
            // cannot be created or opened, ends as a failure.
            Result.failure()
        }
    }

    private suspend fun downloadFile(
        url: String,
        baseDestUriString: String,
        fileName: String,
        platformName: String,
        displayDownloadName: String
    ): Boolean {
        val baseDestUri = Uri.parse(baseDestUriString)
        // A file scheme or a bare absolute path is wrapped as a plain File; anything else is
        // treated as a Storage Access Framework tree URI.
        var baseDocDir = if (baseDestUri.scheme == "file" || baseDestUriString.startsWith("/")) {
            val path = baseDestUri.path ?: baseDestUriString
            DocumentFile.fromFile(File(path))
        } else {
            DocumentFile.fromTreeUri(applicationContext, baseDestUri)
        }

        // A root reported as missing falls back to a roms folder in the app's external files
        // directory. A null from fromTreeUri skips this block and fails at the null check below.
        if (baseDocDir?.exists() == false) {
            val roms = File(applicationContext.getExternalFilesDir(null), "roms")
            if (!roms.exists()) roms.mkdirs()
            baseDocDir = DocumentFile.fromFile(roms)
        }
        
        if (baseDocDir == null) return false

        // DECINE LA STRUCTURE : Games -> Console -> JeuDossier -> Fichier
        // On cherche TOUJOURS depuis la racine sélectionnée
        val gamesDir = baseDocDir.findFile("ViPlayGameRoms") ?: baseDocDir.createDirectory("ViPlayGameRoms")
        if (gamesDir == null) return false
        
        val platformDir = gamesDir.findFile(platformName) ?: gamesDir.createDirectory(platformName)
        if (platformDir == null) return false

        // Extraire le nom du dossier du jeu (ex: "TF3.gb" -> "TF3")
        val gameFolderName = fileName.substringBeforeLast(".")
        // substringBeforeLast returns the whole name when there is no dot, so an extensionless
        // file gets a folder with its own name.
        val gameFolder = platformDir.findFile(gameFolderName) ?: platformDir.createDirectory(gameFolderName)
        if (gameFolder == null) return false
        
        // Check for existing partial file to resume
        var targetFile = gameFolder.findFile(fileName)
        // The existing file's length is the resume offset; with no file, the offset is 0 and no
        // Range header is sent.
        var initialOffset = targetFile?.length() ?: 0L
        val client = SecureOkHttpClient.Builder(applicationContext).build()
        val requestBuilder = Request.Builder()
            .url(url)
            .header("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36")

        if (url.contains("archive.org")) {
            requestBuilder.addHeader("Cookie", "donation-identifier=DONATION_IDENTIFIER_PLACEHOLDER; abtest-identifier=ABTEST_IDENTIFIER_PLACEHOLDER; logged-in-sig=LOGGED_IN_SIG_PLACEHOLDER; logged-in-user=player%40mail.example")
        }

        if (initialOffset > 0) {
            // Asks for the bytes from the offset onward, for example a 1,048,576-byte partial file
            // sends "bytes=1048576-".
            requestBuilder.addHeader("Range", "bytes=$initialOffset-")
        }

        val response = client.newCall(requestBuilder.build()).execute()
        // Any non-2xx status closes the response and returns false, for example a 416 when the
        // range starts past the end of the file.
        if (!response.isSuccessful) { response.close(); return false }
        
        // Only 206 Partial Content means the server honoured the range; a plain 200 resends the
        // whole file.
        val expectedContinue = response.code == 206
        val body = response.body ?: run { response.close(); return false }

        val contentLength = body.contentLength()
        // On a resume the body length covers only the remainder, so the offset is added back:
        // 3,000,000 remaining plus a 1,000,000 offset gives 4,000,000. An unknown length (-1)
        // stays -1.
        val totalBytes = when {
            expectedContinue && contentLength != -1L -> contentLength + initialOffset
            contentLength != -1L -> contentLength
            else -> -1L
        }
        
        // Si c'est un zip, on force le type zip
        val mimeType = if (url.endsWith(".zip")) "application/zip" else "application/octet-stream"
        
        // A resume appends to the existing file. Otherwise any stale partial file is deleted and a
        // fresh one is created, which also covers a server that ignored the Range header.
        if (expectedContinue && targetFile != null) {
            // Continue in existing file
        } else {
            targetFile?.delete()
            // A plain folder's DocumentFile adds the type's extension ("x.gb.bin"): the ROM keeps its name, by
            // which a resume finds it and the emulator library tells its system.
            targetFile = gameFolder.createFile(mimeType, fileName)?.apply { if (name != fileName) renameTo(fileName) }
        }
        
        if (targetFile == null) { response.close(); throw IOException("Gagal membuat file di folder tujuan") }

        val inputStream = body.byteStream()
        val outputStream = try {
            // "wa" opens the stream in write-append mode, so resumed bytes land after the partial
            // data.
            applicationContext.contentResolver.openOutputStream(targetFile.uri, "wa")
        } catch (e: Exception) {
            response.close(); throw e
        } ?: run { response.close(); throw IOException("Gagal membuka output stream") }

        val sink = outputStream.sink().buffer()

        try {
            inputStream.use {
                val buffer = ByteArray(8192)
                var bytesRead: Int
                // Counting starts at the offset on a resume, so the percentage reflects the whole
                // file rather than this response alone.
                var totalRead = if (expectedContinue) initialOffset else 0L 
                var bytesSinceFlush = 0L

                while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                    // Cancellation is checked once per 8 KiB read, and leaving the loop keeps the
                    // partial file for a later resume.
                    if (isStopped) break
                    sink.write(buffer, 0, bytesRead)
                    totalRead += bytesRead
                    
                    // Flush périodique pour éviter de garder trop de données en RAM
                    bytesSinceFlush += bytesRead
                    if (bytesSinceFlush >= 65536L) {
                        sink.flush()
                        bytesSinceFlush = 0L
                    }
                    
                    // For example, 2,000,000 of 4,000,000 bytes gives 50, and an unknown total
                    // gives -1. Progress goes out on every chunk, both as work data for observers
                    // and as the notification.
                    val progress = if (totalBytes > 0) (totalRead * 100 / totalBytes).toInt() else -1
                    setProgress(progressData(progress, displayDownloadName))
                    showProgress(progress, displayDownloadName)
                }
                sink.flush()
                sink.close()
                // On ne ferme pas outputStream car sink.close() le fait
            }
            
            // A stopped worker reports false only after the sink has been closed, leaving the
            // partial file on disk.
            if (isStopped) return false

            // LOGIQUE D'EXTRACTION POST-DOWNLOAD
            val urlLower = url.lowercase()
            // The archive type is chosen from the URL's ending, case-insensitively, and that
            // extension is passed to the extraction helper.
            if (urlLower.endsWith(".zip") || urlLower.endsWith(".7z") || urlLower.endsWith(".rar")) {
                val extension = urlLower.substringAfterLast(".")
                return extractArchive(targetFile!!, gameFolder, extension)
            }

            // A non-archive download triggers a library sync so the new ROM gets indexed.
            LibraryIndexScheduler.scheduleLibrarySync(applicationContext)
            showProgress(100, "Download Complete")
            return true
        } catch (e: Exception) {
            // Errors during streaming or extraction still try to flush and close the sink,
            // swallowing any failures from those calls, and then report false.
            try {
                sink.flush()
            } catch (ignored: Exception) {
                // Ignorer les erreurs de flush
            }
            try {
                sink.close()
            } catch (ignored: Exception) {
                // Ignorer les erreurs de close
            }
            return false
        } finally {
            // Closes the response on every path out of the try, including the early returns.
            response.close()
        }
    }

    /**
     * Shows indeterminate progress (-1) while extracting, and deletes the archive only when the
     * helper reports success. A library sync is scheduled in both cases, and only an exception
     * makes this return false.
     */
    private suspend fun extractArchive(archiveFile: DocumentFile, destDir: DocumentFile, extension: String): Boolean {
        return try {
            setProgress(progressData(-1, "Extracting"))
            showProgress(-1, "Extracting")

            val result = extractArchiveFile(applicationContext, archiveFile.uri, destDir, extension)
            if (result) {
                archiveFile.delete()
                showProgress(100, "Extraction Complete")
            } else {
                showProgress(100, "Extraction Complete but failed")
            }
            LibraryIndexScheduler.scheduleLibrarySync(applicationContext)
            return true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Work progress payload for observers of this job: the percentage (or -1) under "progress" and
     * the label under "file_name".
     */
    private fun progressData(progress: Int, fileName: String): Data {
        return Data.Builder()
            .putInt("progress", progress)
            .putString("file_name", fileName)
            .build()
    }

    private fun showProgress(progress: Int, fileName: String) {
        val builder = NotificationCompat.Builder(applicationContext, channelId)
            .setContentTitle(fileName)
            .setContentText("Downloading... $progress%")
            .setSmallIcon(android.R.drawable.stat_sys_download)
            .setOngoing(true)
            .setProgress(100, progress, false)
        // Reposting under the shared id replaces the previous notification instead of stacking a
        // new one.
        notificationManager.notify(notificationId, builder.build())
    }

    private fun createNotificationChannel() {
        // Notification channels exist only from Android O. Creating a channel whose id already
        // exists does not add a duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = "Game Downloads"
            val descriptionText = "Menampilkan progres download game"
            // Low importance keeps the frequent progress updates silent.
            val importance = NotificationManager.IMPORTANCE_LOW
            val channel = NotificationChannel(channelId, name, importance).apply {
                description = descriptionText
            }
            notificationManager.createNotificationChannel(channel)
        }
    }
}
