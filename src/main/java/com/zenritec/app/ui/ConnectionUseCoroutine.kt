/*
 * Runs a block on a database connection, and kind picks how the two flags are passed on. Kind 0
 * first weakens flag against the database's current state; any other kind passes the flags through
 * in the other order.
 */
package com.zenritec.app.ui

class ConnectionUseCoroutine(
    private val kind: Int,
    private val database: RoomDatabaseHandle,
    private val flag: Boolean,
    private val otherFlag: Boolean,
    private val block: Function1<Any?, Any?>,
) {
    suspend operator fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // flag survives only when the database is not both in compatibility mode and
                // inside a transaction; with both true, combinedFlag is false whatever flag holds.
                val combinedFlag = (!database.inCompatibilityMode() || !database.inTransaction()) && flag
                val connectionBlock = ConnectionBlock(combinedFlag, otherFlag, database, null, block, 0)
                database.useConnection(otherFlag, connectionBlock)
            }
            else -> {
                val connectionBlock = ConnectionBlock(otherFlag, flag, database, null, block, 1)
                database.useConnection(flag, connectionBlock)
            }
        }
    }
}
