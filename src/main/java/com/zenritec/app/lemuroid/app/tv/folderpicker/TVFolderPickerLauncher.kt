/*
 * The TV counterpart of the storage-framework picker: it starts TVFolderPickerActivity once and
 * reads back the chosen absolute path. It stores that path under the same folder preference, in
 * the legacy store, and schedules a library index. It finishes in every case. No URI permission is
 * involved, since the result is a plain file path.
 */
package com.zenritec.app.lemuroid.app.tv.folderpicker

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.vibox.play.R
import com.zenritec.app.lemuroid.app.shared.library.LibraryIndexScheduler
import com.zenritec.app.lemuroid.lib.android.RetrogradeActivity
import com.zenritec.app.lemuroid.lib.preferences.SharedPreferencesHelper

/** On TV, picks the ROM folder with TVFolderPickerActivity, keeps it as the folder preference and re-indexes. */
class TVFolderPickerLauncher : RetrogradeActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the activity is recreated, the browser is already open, so it is not started a
        // second time.
        if (savedInstanceState == null) {
            @Suppress("DEPRECATION")
            startActivityForResult(Intent(this, TVFolderPickerActivity::class.java), REQUEST_CODE_PICK_FOLDER)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val folder = data?.getStringExtra(TVFolderPickerActivity.RESULT_DIRECTORY_PATH)
        // Back without Select gives no OK result and no path, so the stored folder stays as it
        // was.
        if (requestCode == REQUEST_CODE_PICK_FOLDER && resultCode == RESULT_OK && folder != null) {
            SharedPreferencesHelper.getLegacySharedPreferences(this).edit()
                .putString(getString(R.string.pref_key_extenral_folder), folder)
                .apply()
            // Scheduled on the application context, because this activity finishes right away.
            LibraryIndexScheduler.scheduleLibrarySync(applicationContext)
        }
        finish()
    }

    companion object {
        private const val REQUEST_CODE_PICK_FOLDER = 1

        fun pickFolder(context: Context) {
            // NEW_TASK allows starting the launcher from a Context that is not an activity.
            context.startActivity(Intent(context, TVFolderPickerLauncher::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
