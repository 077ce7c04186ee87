package com.zenritec.app.ui

import androidx.sqlite.SQLiteConnection
import com.zenritec.app.db.miniyoutube.MiniYoutubeDatabase
import kotlinx.coroutines.flow.Flow

/** Room's DBUtil.performSuspending as the DAO calls it. */
object DatabaseCalls {
    suspend fun <T> perform(db: MiniYoutubeDatabase, isReadOnly: Boolean, inTransaction: Boolean, block: (SQLiteConnection) -> T): T =
        db.perform(isReadOnly, inTransaction, block)
}

/** Room's FlowUtil.createFlow as the DAO calls it. */
object DatabaseFlows {
    fun <T> create(db: MiniYoutubeDatabase, inTransaction: Boolean, tableNames: Array<String>, block: (SQLiteConnection) -> T): Flow<T> =
        db.observe(tableNames, block)
}
