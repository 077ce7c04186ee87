/*
 * Downloads missing core libraries through a Retrofit interface whose single streaming GET takes a
 * URL relative to Retrofit's base URL. downloadCores skips repeated IDs and cores whose file
 * already exists, then fetches the rest one after another. The first failure throws and leaves the
 * remaining cores unfetched.
 */
package com.zenritec.app.lemuroid.lib.core

import android.content.Context
import com.zenritec.app.lemuroid.lib.library.CoreID
import com.zenritec.app.lemuroid.lib.storage.DirectoriesManager
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url
import java.io.File
import java.io.IOException

/** Fetches the cores the library needs into the cores directory (from the server's cores/ path). */
class CoreUpdater(private val directoriesManager: DirectoriesManager, retrofit: Retrofit) {

    interface CoreManagerApi {
        @GET
        @Streaming
        suspend fun downloadFile(@Url url: String): Response<ResponseBody>
    }

    private val api = retrofit.create(CoreManagerApi::class.java)

    fun getCoreFile(coreID: CoreID): File = File(directoriesManager.getCoresDirectory(), coreID.libretroFileName)

    fun isCoreAvailable(coreID: CoreID): Boolean = getCoreFile(coreID).exists()

    suspend fun downloadCores(context: Context, coreIDs: List<CoreID>) {
        // Example: with [MGBA, MGBA, SNES9X] and only the SNES9X file present, MGBA is downloaded
        // once.
        coreIDs.distinct().filterNot { isCoreAvailable(it) }.forEach { retrieveCore(it) }
    }

    private suspend fun retrieveCore(coreID: CoreID) {
        // For MGBA this requests "cores/libmgba_libretro_android.so".
        val response = api.downloadFile("cores/${coreID.libretroFileName}")
        val body = response.body()
        if (!response.isSuccessful || body == null) {
            throw IOException("Core ${coreID.coreName} could not be downloaded: HTTP ${response.code()}")
        }
        val destination = getCoreFile(coreID)
        // The body streams into a ".part" sibling and is renamed only once complete, so an
        // interrupted download never leaves a file under the final name that isCoreAvailable would
        // count as installed.
        val partial = File(destination.parentFile, "${destination.name}.part")
        body.byteStream().use { input -> partial.outputStream().use { input.copyTo(it) } }
        if (!partial.renameTo(destination)) throw IOException("Core ${coreID.coreName} could not be stored")
    }
}
