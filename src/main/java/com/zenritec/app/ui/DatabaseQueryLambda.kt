/*
 * Packs many one-argument callbacks into one function object. It combines a fixed string argument
 * with whatever the caller passes to invoke, and the integer mode chosen at construction picks the
 * branch. Branches set semantics properties on a receiver, run a parameterized SQL statement on a
 * connection, hand off to game DAO helpers, update a TextView or test a media state. Every branch
 * that prepares its own statement binds the argument as parameter 1 and closes the statement in a
 * finally block, so no statement outlives a call and the object keeps no mutable state between
 * calls.
 */
package com.zenritec.app.ui

import android.widget.TextView
import com.zenritec.app.lemuroid.metadata.libretrodb.db.dao.GameDao_Impl
import com.zenritec.plugin.api.MediaState

/** Applies [argument] to a query or a semantics receiver; [mode] selects which one. */
class DatabaseQueryLambda(
    @JvmField val argument: String,
    @JvmField val mode: Int,
) : (Any?) -> Any? {
    /**
     * Each branch casts p1 to the type it expects, so passing the wrong kind of object for the
     * mode fails with a ClassCastException before any work; side-effect branches return Unit, and
     * query branches return a Boolean, list, entity, Long or null.
     */
    override fun invoke(p1: Any?): Any? {
        when (mode) {
            // Mode 0 first sets the role built from RoleValue.DEFAULT_CODE and then the argument
            // as value text, both on the same receiver.
            0 -> {
                val receiver = p1 as SemanticsReceiver
                val role = RoleValue.of(RoleValue.DEFAULT_CODE)
                receiver.set(SemanticsKeys.roleKey, role)
                receiver.set(SemanticsKeys.valueTextKey, argument)
                return Unit
            }
            // Mode 1 sets only the description; modes 12 and 13 also set the default mode after
            // it.
            1 -> {
                SemanticsSetters.setDescription(p1 as SemanticsReceiver, argument)
                return Unit
            }
            // Mode 2 sets only the value text; mode 20 does the same and additionally resets the
            // fraction.
            2 -> {
                val receiver = p1 as SemanticsReceiver
                receiver.set(SemanticsKeys.valueTextKey, argument)
                return Unit
            }
            // Mode 3 answers whether any dependency row names the argument as its prerequisite.
            3 -> {
                val connection = p1 as SqlConnection
                // COUNT(*)>0 yields one row holding 0 or 1. For example, two matching rows give
                // COUNT 2, so 2>0 evaluates to 1 and the branch returns true; no matches give 0
                // and false.
                val stmt = connection.prepare("SELECT COUNT(*)>0 FROM dependency WHERE prerequisite_id=?")
                try {
                    stmt.bindText(1, argument)
                    // step() is still checked, so a missing row maps to false instead of reading
                    // column 0 of nothing.
                    return stmt.step() && stmt.getLong(0).toInt() != 0
                } finally {
                    // Closing in finally releases the statement even when binding or stepping
                    // throws.
                    stmt.close()
                }
            }
            // Mode 4 collects the work_spec_id of every dependency row that waits on the argument;
            // no matches return an empty list, never null.
            4 -> {
                val connection = p1 as SqlConnection
                val stmt = connection.prepare("SELECT work_spec_id FROM dependency WHERE prerequisite_id=?")
                try {
                    stmt.bindText(1, argument)
                    val list = ArrayList<String>()
                    // Each step() advances one row and returns false after the last, which ends
                    // the loop.
                    while (stmt.step()) {
                        list.add(stmt.getText(0))
                    }
                    return list
                } finally {
                    stmt.close()
                }
            }
            // Mode 5 checks the work spec whose id is the argument. It returns true when none of
            // its prerequisites has a workspec state other than 2, including when it has no
            // dependency rows at all.
            5 -> {
                val connection = p1 as SqlConnection
                // The IN subquery lists only ids that exist in workspec, so a dependency whose
                // prerequisite id has no workspec row is not counted.
                val stmt = connection.prepare("SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)")
                try {
                    stmt.bindText(1, argument)
                    return stmt.step() && stmt.getLong(0).toInt() != 0
                } finally {
                    stmt.close()
                }
            }
            // Modes 6, 8, 10 and 11 delegate to the imported metadata GameDao_Impl with the
            // argument and connection, and return whatever it returns.
            6 -> {
                return GameDao_Impl.lookupGame(argument, p1 as SqlConnection)
            }
            7 -> {
                // Modes 7 and 9 use the library GameDao_Impl, a different class from the imported
                // one; mode 7 receives an already prepared statement rather than a connection.
                return com.zenritec.app.lemuroid.lib.library.db.dao.GameDao_Impl.bindQueryArgument(argument, p1 as SqlStatement)
            }
            8 -> {
                return GameDao_Impl.lookupGameEntry(argument, p1 as SqlConnection)
            }
            9 -> {
                return com.zenritec.app.lemuroid.lib.library.db.dao.GameDao_Impl.lookupLibraryGame(argument, p1 as SqlConnection)
            }
            10 -> {
                return GameDao_Impl.lookupGameRecord(argument, p1 as SqlConnection)
            }
            11 -> {
                return GameDao_Impl.lookupGameData(argument, p1 as SqlConnection)
            }
            // Modes 12 and 13 run identical steps: description first, then SemanticsMode.DEFAULT.
            12 -> {
                val receiver = p1 as SemanticsReceiver
                SemanticsSetters.setDescription(receiver, argument)
                SemanticsSetters.setMode(receiver, SemanticsMode.DEFAULT)
                return Unit
            }
            13 -> {
                val receiver = p1 as SemanticsReceiver
                SemanticsSetters.setDescription(receiver, argument)
                SemanticsSetters.setMode(receiver, SemanticsMode.DEFAULT)
                return Unit
            }
            // Mode 14 removes watch_later rows whose url equals the argument. A single step()
            // executes the DELETE, and zero affected rows is not an error; the branch returns Unit
            // either way.
            14 -> {
                val connection = p1 as SqlConnection
                val stmt = connection.prepare("DELETE FROM watch_later WHERE url = ?")
                try {
                    stmt.bindText(1, argument)
                    stmt.step()
                } finally {
                    stmt.close()
                }
                return Unit
            }
            // Mode 15 uses the same delete pattern as mode 14, against playlist_bookmarks.
            15 -> {
                val connection = p1 as SqlConnection
                val stmt = connection.prepare("DELETE FROM playlist_bookmarks WHERE url = ?")
                try {
                    stmt.bindText(1, argument)
                    stmt.step()
                } finally {
                    stmt.close()
                }
                return Unit
            }
            // Mode 16 loads one subscription by url, or returns null when no row matches.
            16 -> {
                val connection = p1 as SqlConnection
                val stmt = connection.prepare("SELECT * FROM subscriptions WHERE url = ?")
                try {
                    stmt.bindText(1, argument)
                    // Columns are resolved by name because SELECT * fixes no column order; each
                    // index is looked up once, before stepping.
                    val urlColumn = StatementColumns.indexOf("url", stmt)
                    val nameColumn = StatementColumns.indexOf("name", stmt)
                    val avatarColumn = StatementColumns.indexOf("avatarUrl", stmt)
                    val subscriberCountColumn = StatementColumns.indexOf("subscriberCount", stmt)
                    val descriptionColumn = StatementColumns.indexOf("description", stmt)
                    // Only the first matching row is mapped; any further rows with the same url
                    // are ignored.
                    return if (stmt.step()) {
                        val url = stmt.getText(urlColumn)
                        val name = stmt.getText(nameColumn)
                        val avatarUrl = stmt.getText(avatarColumn)
                        // subscriberCount is read as text, not as a number.
                        val subscriberCount = stmt.getText(subscriberCountColumn)
                        val description = stmt.getText(descriptionColumn)
                        SubscriptionEntity(url, name, avatarUrl, subscriberCount, description)
                    } else {
                        null
                    }
                } finally {
                    stmt.close()
                }
            }
            // Mode 17 loads one liked video by url, or returns null when none matches.
            17 -> {
                val connection = p1 as SqlConnection
                val stmt = connection.prepare("SELECT * FROM liked_videos WHERE url = ?")
                try {
                    stmt.bindText(1, argument)
                    val urlColumn = StatementColumns.indexOf("url", stmt)
                    val titleColumn = StatementColumns.indexOf("title", stmt)
                    val timestampColumn = StatementColumns.indexOf("timestamp", stmt)
                    return if (stmt.step()) {
                        val url = stmt.getText(urlColumn)
                        val title = stmt.getText(titleColumn)
                        val timestamp = stmt.getLong(timestampColumn)
                        // The entity takes the timestamp first, ahead of url and title, unlike the
                        // order of the column lookups above.
                        LikedVideoEntity(timestamp, url, title)
                    } else {
                        null
                    }
                } finally {
                    stmt.close()
                }
            }
            // Mode 18 deletes liked_videos rows by url, the write counterpart of mode 17.
            18 -> {
                val connection = p1 as SqlConnection
                val stmt = connection.prepare("DELETE FROM liked_videos WHERE url = ?")
                try {
                    stmt.bindText(1, argument)
                    stmt.step()
                } finally {
                    stmt.close()
                }
                return Unit
            }
            // Mode 19 deletes history rows by url with the same single-step pattern.
            19 -> {
                val connection = p1 as SqlConnection
                val stmt = connection.prepare("DELETE FROM history WHERE url = ?")
                try {
                    stmt.bindText(1, argument)
                    stmt.step()
                } finally {
                    stmt.close()
                }
                return Unit
            }
            // Mode 20 sets the value text and then sets the fraction to 0.0f.
            20 -> {
                val receiver = p1 as SemanticsReceiver
                receiver.set(SemanticsKeys.valueTextKey, argument)
                val fraction: Float = 0.0f
                receiver.set(SemanticsKeys.fractionKey, fraction)
                return Unit
            }
            // Mode 21 reads the long_value stored under the given key in Preference.
            21 -> {
                val connection = p1 as SqlConnection
                val stmt = connection.prepare("SELECT long_value FROM Preference where `key`=?")
                try {
                    stmt.bindText(1, argument)
                    // Returns null both when no row has the key and when the row exists but
                    // long_value is NULL. A stored 0 therefore comes back as 0L and stays
                    // distinguishable from an absent value.
                    return if (stmt.step() && !stmt.isNull(0)) stmt.getLong(0) else null
                } finally {
                    stmt.close()
                }
            }
            // Mode 22 deletes the SystemIdInfo rows for the work spec id.
            22 -> {
                val connection = p1 as SqlConnection
                val stmt = connection.prepare("DELETE FROM SystemIdInfo where work_spec_id=?")
                try {
                    stmt.bindText(1, argument)
                    stmt.step()
                } finally {
                    stmt.close()
                }
                return Unit
            }
            // Mode 23 passes the argument to TextViewHelper.setTextValue and returns its result.
            23 -> {
                return TextViewHelper.setTextValue(p1 as TextView, argument)
            }
            // Mode 24 is a predicate that is true only when the state's subjectId equals the
            // argument.
            24 -> {
                val state = p1 as MediaState
                return state.subjectId == argument
            }
            25 -> {
                val state = p1 as MediaState
                // A null sourceId matches any argument, so states without a source pass this
                // filter; for example, argument "a" matches sourceId "a" or null but not "b".
                return state.sourceId == argument || state.sourceId == null
            }
            // Mode 26 lists every name recorded for the work spec, or an empty list when it has
            // none.
            26 -> {
                val connection = p1 as SqlConnection
                val stmt = connection.prepare("SELECT name FROM workname WHERE work_spec_id=?")
                try {
                    stmt.bindText(1, argument)
                    val list = ArrayList<String>()
                    while (stmt.step()) {
                        list.add(stmt.getText(0))
                    }
                    return list
                } finally {
                    stmt.close()
                }
            }
            // Mode 27 deletes the WorkProgress rows for the work spec id.
            27 -> {
                val connection = p1 as SqlConnection
                val stmt = connection.prepare("DELETE from WorkProgress where work_spec_id=?")
                try {
                    stmt.bindText(1, argument)
                    stmt.step()
                } finally {
                    stmt.close()
                }
                return Unit
            }
            // Mode 28 rebuilds a full WorkSpecEntity from the workspec row whose id is the
            // argument, or returns null when no such row exists.
            28 -> {
                val connection = p1 as SqlConnection
                val stmt = connection.prepare("SELECT * FROM workspec WHERE id=?")
                try {
                    stmt.bindText(1, argument)
                    // Every column index is resolved by name up front, since SELECT * gives no
                    // guaranteed order; each index is then used once when the row is read.
                    val idColumn = StatementColumns.indexOf("id", stmt)
                    val stateColumn = StatementColumns.indexOf("state", stmt)
                    val workerClassColumn = StatementColumns.indexOf("worker_class_name", stmt)
                    val inputMergerColumn = StatementColumns.indexOf("input_merger_class_name", stmt)
                    val inputColumn = StatementColumns.indexOf("input", stmt)
                    val outputColumn = StatementColumns.indexOf("output", stmt)
                    val initialDelayColumn = StatementColumns.indexOf("initial_delay", stmt)
                    val intervalColumn = StatementColumns.indexOf("interval_duration", stmt)
                    val flexColumn = StatementColumns.indexOf("flex_duration", stmt)
                    val runAttemptColumn = StatementColumns.indexOf("run_attempt_count", stmt)
                    val backoffPolicyColumn = StatementColumns.indexOf("backoff_policy", stmt)
                    val backoffDelayColumn = StatementColumns.indexOf("backoff_delay_duration", stmt)
                    val lastEnqueueColumn = StatementColumns.indexOf("last_enqueue_time", stmt)
                    val minimumRetentionColumn = StatementColumns.indexOf("minimum_retention_duration", stmt)
                    val scheduleRequestedColumn = StatementColumns.indexOf("schedule_requested_at", stmt)
                    val foregroundColumn = StatementColumns.indexOf("run_in_foreground", stmt)
                    val quotaPolicyColumn = StatementColumns.indexOf("out_of_quota_policy", stmt)
                    val periodCountColumn = StatementColumns.indexOf("period_count", stmt)
                    val generationColumn = StatementColumns.indexOf("generation", stmt)
                    val overrideTimeColumn = StatementColumns.indexOf("next_schedule_time_override", stmt)
                    val overrideGenerationColumn = StatementColumns.indexOf("next_schedule_time_override_generation", stmt)
                    val stopReasonColumn = StatementColumns.indexOf("stop_reason", stmt)
                    val traceTagColumn = StatementColumns.indexOf("trace_tag", stmt)
                    val backoffOnInterruptColumn = StatementColumns.indexOf("backoff_on_system_interruptions", stmt)
                    val networkTypeColumn = StatementColumns.indexOf("required_network_type", stmt)
                    val networkRequestColumn = StatementColumns.indexOf("required_network_request", stmt)
                    val chargingColumn = StatementColumns.indexOf("requires_charging", stmt)
                    val deviceIdleColumn = StatementColumns.indexOf("requires_device_idle", stmt)
                    val batteryColumn = StatementColumns.indexOf("requires_battery_not_low", stmt)
                    val storageColumn = StatementColumns.indexOf("requires_storage_not_low", stmt)
                    val contentDelayColumn = StatementColumns.indexOf("trigger_content_update_delay", stmt)
                    val maxContentDelayColumn = StatementColumns.indexOf("trigger_max_content_delay", stmt)
                    val contentTriggersColumn = StatementColumns.indexOf("content_uri_triggers", stmt)
                    return if (stmt.step()) {
                        val id = stmt.getText(idColumn)
                        // Integer columns come back as longs and are narrowed with toInt() before
                        // WorkTypeConverters turns them into their typed values.
                        val state = WorkTypeConverters.intToState(stmt.getLong(stateColumn).toInt())
                        val workerClassName = stmt.getText(workerClassColumn)
                        val inputMergerClassName = stmt.getText(inputMergerColumn)
                        val inputBlob = stmt.getBlob(inputColumn)
                        // Both the input and output blobs are decoded by WorkData.fromBytes.
                        val input = WorkData.fromBytes(inputBlob)
                        val output = WorkData.fromBytes(stmt.getBlob(outputColumn))
                        val initialDelay = stmt.getLong(initialDelayColumn)
                        val intervalDuration = stmt.getLong(intervalColumn)
                        val flexDuration = stmt.getLong(flexColumn)
                        val runAttemptCount = stmt.getLong(runAttemptColumn).toInt()
                        val backoffPolicy = WorkTypeConverters.intToBackoffPolicy(stmt.getLong(backoffPolicyColumn).toInt())
                        val backoffDelay = stmt.getLong(backoffDelayColumn)
                        val lastEnqueueTime = stmt.getLong(lastEnqueueColumn)
                        val minimumRetention = stmt.getLong(minimumRetentionColumn)
                        val scheduleRequestedAt = stmt.getLong(scheduleRequestedColumn)
                        // Boolean columns are stored as integers; any nonzero value maps to true.
                        val runInForeground = stmt.getLong(foregroundColumn).toInt() != 0
                        val quotaPolicy = WorkTypeConverters.intToOutOfQuotaPolicy(stmt.getLong(quotaPolicyColumn).toInt())
                        val periodCount = stmt.getLong(periodCountColumn).toInt()
                        val generation = stmt.getLong(generationColumn).toInt()
                        val overrideTime = stmt.getLong(overrideTimeColumn)
                        val overrideGeneration = stmt.getLong(overrideGenerationColumn).toInt()
                        val stopReason = stmt.getLong(stopReasonColumn).toInt()
                        // trace_tag may be NULL, so it is checked with isNull before it is read.
                        val traceTag = if (stmt.isNull(traceTagColumn)) null else stmt.getText(traceTagColumn)
                        // backoff_on_system_interruptions has three states: SQL NULL stays null, 0
                        // becomes false and any other number becomes true. For example, a stored 1
                        // yields backoffOnInterruptions = true.
                        val backoffFlag: Int? = if (stmt.isNull(backoffOnInterruptColumn)) {
                            null
                        } else {
                            stmt.getLong(backoffOnInterruptColumn).toInt()
                        }
                        val backoffOnInterruptions = if (backoffFlag != null) backoffFlag != 0 else null
                        val networkType = WorkTypeConverters.intToNetworkType(stmt.getLong(networkTypeColumn).toInt())
                        val networkRequest = WorkTypeConverters.bytesToNetworkRequest(stmt.getBlob(networkRequestColumn))
                        val requiresCharging = stmt.getLong(chargingColumn).toInt() != 0
                        val requiresDeviceIdle = stmt.getLong(deviceIdleColumn).toInt() != 0
                        val requiresBatteryNotLow = stmt.getLong(batteryColumn).toInt() != 0
                        val requiresStorageNotLow = stmt.getLong(storageColumn).toInt() != 0
                        val contentUpdateDelay = stmt.getLong(contentDelayColumn)
                        val maxContentDelay = stmt.getLong(maxContentDelayColumn)
                        val contentTriggers = WorkTypeConverters.bytesToContentUriTriggers(stmt.getBlob(contentTriggersColumn))
                        // The constraint columns are grouped into WorkConstraints, which the
                        // entity then takes as a single argument after flexDuration.
                        val constraints = WorkConstraints(
                            networkRequest, networkType, requiresCharging, requiresDeviceIdle,
                            requiresBatteryNotLow, requiresStorageNotLow, contentUpdateDelay, maxContentDelay, contentTriggers,
                        )
                        WorkSpecEntity(
                            id, state, workerClassName, inputMergerClassName, input, output, initialDelay,
                            intervalDuration, flexDuration, constraints, runAttemptCount, backoffPolicy, backoffDelay,
                            lastEnqueueTime, minimumRetention, scheduleRequestedAt, runInForeground, quotaPolicy,
                            periodCount, generation, overrideTime, overrideGeneration, stopReason, traceTag,
                            backoffOnInterruptions,
                        )
                    } else {
                        null
                    }
                } finally {
                    stmt.close()
                }
            }
            else -> {
                // Any mode not matched above, including negatives or values past 28, lands here.
                // It returns the id and state of each workspec whose id appears in workname under
                // the argument as name.
                val connection = p1 as SqlConnection
                val stmt = connection.prepare("SELECT id, state FROM workspec WHERE id IN (SELECT work_spec_id FROM workname WHERE name=?)")
                try {
                    stmt.bindText(1, argument)
                    val list = ArrayList<WorkIdAndState>()
                    while (stmt.step()) {
                        val id = stmt.getText(0)
                        val state = WorkTypeConverters.intToState(stmt.getLong(1).toInt())
                        // WorkIdAndState is filled through its mutable properties rather than
                        // through a constructor.
                        val idAndState = WorkIdAndState()
                        idAndState.id = id
                        idAndState.state = state
                        list.add(idAndState)
                    }
                    // An unknown name yields an empty list.
                    return list
                } finally {
                    stmt.close()
                }
            }
        }
    }
}
