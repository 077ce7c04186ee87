/*
 * When invoked with a connection, runs one of two workspec UPDATE statements for the given id and
 * timestamp, chosen by type.
 */
package com.zenritec.app.ui

class WorkSpecUpdater(val type: Int, val id: String, val timestamp: Long) : Function1<DbConnection, Any> {
    override fun invoke(_connection: DbConnection): Any {
        // Type 0 sets schedule_requested_at and returns the changed row count; every other type
        // sets last_enqueue_time and returns Unit.
        when(this.type){
            0 -> {
                val _stmt = _connection.prepare("UPDATE workspec SET schedule_requested_at=? WHERE id=?")
                try {
                    _stmt.bindLong(1, timestamp)
                    _stmt.bindString(2, id)
                    _stmt.moveToNext()
                    return ContentPresenter.changedRowCount(_connection)
                } finally {
                    _stmt.close()
                }
            }
            else -> {
                val _stmt = _connection.prepare("UPDATE workspec SET last_enqueue_time=? WHERE id=?")
                try {
                    _stmt.bindLong(1, timestamp)
                    _stmt.bindString(2, id)
                    _stmt.moveToNext()
                } finally {
                    _stmt.close()
                }
                return Unit
            }
        }
    }
}
