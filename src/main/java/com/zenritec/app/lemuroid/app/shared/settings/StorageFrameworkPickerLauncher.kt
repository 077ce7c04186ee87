/*
 * A transparent step activity for choosing the ROM folder through the storage access framework. It
 * opens the system tree picker once. On a valid result it makes the URI read grant persistent,
 * stores the URI string under the folder preference in the legacy store and schedules a library
 * index. It finishes in every case.
 */
package com.zenritec.app.lemuroid.app.shared.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.vibox.play.R
import com.zenritec.app.lemuroid.app.shared.library.LibraryIndexScheduler
import com.zenritec.app.lemuroid.lib.android.RetrogradeActivity
import com.zenritec.app.lemuroid.lib.preferences.SharedPreferencesHelper
import com.zenritec.app.lemuroid.lib.storage.DirectoriesManager
import javax.inject.Inject

/** Asks the system folder picker for the ROM folder, keeps it as the folder preference and re-indexes. */
class StorageFrameworkPickerLauncher : RetrogradeActivity() {
    @Inject
    lateinit var directoriesManager: DirectoriesManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the activity is recreated, the picker is already showing, so launching it again
        // would open a second one.
        if (savedInstanceState == null) {
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE).apply {
                // The persistable flag lets the returned grant be taken over by
                // takePersistableUriPermission in onActivityResult.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
            }
            @Suppress("DEPRECATION")
            startActivityForResult(intent, REQUEST_CODE_PICK_FOLDER)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, resultData: Intent?) {
        super.onActivityResult(requestCode, resultCode, resultData)
        val uri = resultData?.data
        if (requestCode == REQUEST_CODE_PICK_FOLDER && resultCode == RESULT_OK && uri != null) {
            // Without this, read access to the tree ends with the process, and later indexing
            // could not open the folder.
            contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            SharedPreferencesHelper.getLegacySharedPreferences(this).edit()
                .putString(getString(R.string.pref_key_extenral_folder), uri.toString())
                .apply()
            // Scheduled through the application context, because this activity finishes at once.
            LibraryIndexScheduler.scheduleLibrarySync(applicationContext)
        }
        // A cancelled or empty pick also finishes, leaving the stored folder as it was.
        finish()
    }

    companion object {
        private const val REQUEST_CODE_PICK_FOLDER = 1

        fun pickFolder(context: Context) {
            // NEW_TASK lets callers that only hold a non-activity Context, such as
            // SettingsInteractor, start this activity.
            context.startActivity(Intent(context, StorageFrameworkPickerLauncher::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
