package com.zenritec.app.db.miniyoutube

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.driver.AndroidSQLiteDriver
import androidx.sqlite.execSQL
import com.zenritec.app.ui.LibraryDao
import com.zenritec.app.ui.MiniYoutubeOpenDelegate
import java.io.File

/**
 * What Room generates for [MiniYoutubeDatabase]: opens the file and brings its schema to the delegate's
 * version (create, or drop and re-create: no migrations are declared), checks the identity hash, then opens.
 */
class MiniYoutubeDatabase_Impl(override val path: String) : MiniYoutubeDatabase() {
    override val connection: SQLiteConnection
    private val dao by lazy { LibraryDao(this) }
    var invalidationTrackerReady = false
        private set

    init {
        File(path).parentFile?.mkdirs()
        connection = AndroidSQLiteDriver().open(path)
        val delegate = MiniYoutubeOpenDelegate(this)
        val current = connection.prepare("PRAGMA user_version").use { it.step(); it.getLong(0).toInt() }
        if (current == 0) {
            delegate.createAllTables(connection)
            delegate.onCreate(connection)
        } else if (current != delegate.version) {
            delegate.onPreMigrate(connection)
            delegate.dropAllTables(connection)
            delegate.createAllTables(connection)
            val result = delegate.onValidateSchema(connection)
            check(result.isValid) { "Migration didn't properly handle: ${result.expectedFoundMsg}" }
            delegate.onPostMigrate(connection)
        } else {
            val stored = connection.prepare("SELECT identity_hash FROM room_master_table WHERE id = 42 LIMIT 1")
                .use { if (it.step()) it.getText(0) else null }
            check(stored == delegate.identityHash || stored == delegate.legacyIdentityHash) {
                "Room cannot verify the data integrity. Looks like you've changed schema but forgot to update the version number."
            }
        }
        connection.execSQL("PRAGMA user_version = ${delegate.version}")
        delegate.onOpen(connection)
    }

    /** Room's invalidation tracker set-up on open; here every write re-runs the observed queries. */
    fun internalInitInvalidationTracker(connection: SQLiteConnection) {
        invalidationTrackerReady = true
    }

    override fun videoDao(): MediaDao = dao
}
