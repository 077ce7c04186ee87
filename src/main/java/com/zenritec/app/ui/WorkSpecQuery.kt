/*
 * Each kind prepares one SQL statement, binds workId as its only parameter, and closes the
 * statement in finally even when stepping throws. The reads return a nullable state, a list of
 * ids, decoded outputs or tags. The counting updates return Id.getTotalChangedRows, and kinds 4
 * and 7 return Unit.
 */
package com.zenritec.app.ui

// Runs one work spec statement, picked by kind, for the given work id.
class WorkSpecQuery(val workId: String, val kind: Int) : (SQLiteConnection) -> Any? {
    override operator fun invoke(connection: SQLiteConnection): Any? = when (kind) {
        0 -> {
            val statement = connection.prepare("SELECT state FROM workspec WHERE id=?")
            try {
                statement.bindText(1, workId)
                if (statement.step()) {
                    val l = if (statement.isNull(0)) null else statement.getLong(0)
                    // Null when no row matches or the state column is null; otherwise the long is
                    // narrowed to Int and mapped by Id.intToState.
                    l?.toInt()?.let { Id.intToState(it) }
                } else null
            } finally { statement.close() }
        }
        1 -> {
            val statement = connection.prepare(
                "SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND id IN (SELECT work_spec_id FROM workname WHERE name=?)"
            )
            try {
                // Here workId is matched against workname.name, so the caller passes a name. The
                // results are ids whose state is not 2, 3 or 5.
                statement.bindText(1, workId)
                ArrayList<String>().apply { while (statement.step()) add(statement.getText(0)) }
            } finally { statement.close() }
        }
        2 -> {
            // SET expressions read the row as it was before the update, so the CASE sees the old
            // state. A row in state 1 gets stop_reason 1, any other row gets -256, and both end in
            // state 5.
            val statement = connection.prepare(
                "UPDATE workspec SET stop_reason = " +
                    "CASE WHEN state=1 THEN 1 ELSE -256 END, state=5 WHERE id=?"
            )
            try { statement.bindText(1, workId); statement.step(); Id.getTotalChangedRows(connection) } finally { statement.close() }
        }
        3 -> {
            val statement = connection.prepare("UPDATE workspec SET run_attempt_count=0 WHERE id=?")
            try { statement.bindText(1, workId); statement.step(); Id.getTotalChangedRows(connection) } finally { statement.close() }
        }
        4 -> {
            val statement = connection.prepare("UPDATE workspec SET period_count=period_count+1 WHERE id=?")
            try { statement.bindText(1, workId); statement.step() } finally { statement.close() }
            Unit
        }
        5 -> {
            val statement = connection.prepare(
                "SELECT output FROM workspec WHERE id IN\n" +
                    "             (SELECT prerequisite_id FROM dependency WHERE work_spec_id=?)"
            )
            try {
                statement.bindText(1, workId)
                ArrayList<DataMap>().apply {
                    // Each prerequisite's output blob is decoded separately, and rows come in
                    // whatever order SQLite returns them.
                    while (statement.step()) add(DataMap.fromByteArray(statement.getBlob(0)))
                }
            } finally { statement.close() }
        }
        6 -> {
            val statement = connection.prepare("UPDATE workspec SET run_attempt_count=run_attempt_count+1 WHERE id=?")
            try { statement.bindText(1, workId); statement.step(); Id.getTotalChangedRows(connection) } finally { statement.close() }
        }
        7 -> {
            val statement = connection.prepare("DELETE FROM workspec WHERE id=?")
            try { statement.bindText(1, workId); statement.step() } finally { statement.close() }
            Unit
        }
        else -> {
            // DISTINCT drops repeated tags for the same work id, and an unknown id gives an empty
            // list.
            val statement = connection.prepare("SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?")
            try {
                statement.bindText(1, workId)
                ArrayList<String>().apply { while (statement.step()) add(statement.getText(0)) }
            } finally { statement.close() }
        }
    }
}
