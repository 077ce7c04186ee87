/*
 * Runs one of fifteen branches chosen by kind, applying it to target and the single argument
 * passed to invoke. Kinds 0 to 6 pass target and a SQLite connection to DAO queries. Kinds 7 to 9
 * and 11 pass target with an Intent or Context to screen helpers, and kind 10 computes an index
 * offset. Kinds 12 and 13 delete rows by id, and any other kind lists waiting workspec rows using
 * target as a limit. The argument is cast to the type each branch expects, so a mismatched
 * argument fails with a cast exception.
 */
package com.zenritec.app.ui

import android.content.Context
import android.content.Intent
import com.zenritec.app.lemuroid.app.mobile.feature.gamemenu.GameMenuActivity
import com.zenritec.app.lemuroid.app.mobile.feature.gamemenu.GameMenuHomeScreenKt
import com.zenritec.app.lemuroid.app.mobile.feature.main.MainActivityKt
import com.zenritec.app.lemuroid.lib.library.db.dao.DataFileDao_Impl
import com.zenritec.app.lemuroid.lib.library.db.dao.GameDao_Impl
import java.util.ArrayList

/**
 * target is an id, slot, offset or limit depending on kind; both are fixed at construction, so one
 * instance always performs the same operation.
 */
class DatabaseAction(val target: Int, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> return DataFileDao_Impl.selectDataFilesByGameId(target, p1 as SQLiteConnection)
            1 -> return GameDao_Impl.selectById(target, p1 as SQLiteConnection)
            2 -> return GameDao_Impl.selectFirstFavorites(target, p1 as SQLiteConnection)
            3 -> return GameDao_Impl.selectFirstNotPlayed(target, p1 as SQLiteConnection)
            4 -> return GameDao_Impl.selectFirstFavoritesRecents(target, p1 as SQLiteConnection)
            5 -> return GameDao_Impl.selectFirstRecents(target, p1 as SQLiteConnection)
            6 -> return GameDao_Impl.selectFirstUnfavoriteRecents(target, p1 as SQLiteConnection)
            7 -> return GameMenuActivity.applyLoadSlot(target, p1 as Intent)
            8 -> return GameMenuActivity.applySaveSlot(target, p1 as Intent)
            9 -> return GameMenuHomeScreenKt.applyResultExtra(target, p1 as Intent)
            // Returns the item's index shifted down by target as a boxed Integer; for index 7 and
            // target 3 the result is 4, and a target larger than the index gives a negative value.
            10 -> return Integer.valueOf((p1 as SortableItem).index - target)
            11 -> return MainActivityKt.launchWithId(target, p1 as Context)
            12 -> {
                val tmpId = target
                val conn = p1 as SQLiteConnection
                // target is bound to the single placeholder, and one moveToNext step runs the
                // delete. The finally block closes the statement whether the step returns or
                // throws. The branch returns Unit, so callers get no count of removed rows.
                val stmt = conn.prepare("DELETE FROM playlist_items WHERE playlistId = ?")
                try {
                    stmt.bindLong(1, tmpId.toLong())
                    stmt.moveToNext()
                    return Unit
                } finally {
                    stmt.close()
                }
            }
            13 -> {
                val tmpId = target
                val conn = p1 as SQLiteConnection
                // Same pattern as kind 12, but removes only the search_history row whose id equals
                // target.
                val stmt = conn.prepare("DELETE FROM search_history WHERE id = ?")
                try {
                    stmt.bindLong(1, tmpId.toLong())
                    stmt.moveToNext()
                    return Unit
                } finally {
                    stmt.close()
                }
            }
            else -> {
                val limit = target
                val conn = p1 as SQLiteConnection
                // The LIMIT is target minus the number of workspec rows already scheduled, with
                // empty content_uri_triggers and a state other than 2, 3 or 5, floored at zero.
                // With target 20 and 15 such rows, up to 5 rows come back; with 25 such rows, none
                // do. Rows must have state 0 and schedule_requested_at of -1, and the oldest
                // last_enqueue_time comes first.
                val stmt = conn.prepare("SELECT * FROM workspec WHERE state=0 AND schedule_requested_at=-1 ORDER BY last_enqueue_time LIMIT (SELECT MAX(?-COUNT(*), 0) FROM workspec WHERE schedule_requested_at<>-1 AND LENGTH(content_uri_triggers)=0 AND state NOT IN (2, 3, 5))")
                try {
                    stmt.bindLong(1, limit.toLong())
                    // Every column position is resolved by name once, before the loop, so each row
                    // is read by index; these lookups and the reads below must name the same
                    // columns.
                    val _columnIndexOfId = LifecycleScopeKt.getColumnIndexOrThrow("id", stmt)
                    val _columnIndexOfState = LifecycleScopeKt.getColumnIndexOrThrow("state", stmt)
                    val _columnIndexOfWorkerClassName = LifecycleScopeKt.getColumnIndexOrThrow("worker_class_name", stmt)
                    val _columnIndexOfInputMergerClassName = LifecycleScopeKt.getColumnIndexOrThrow("input_merger_class_name", stmt)
                    val _columnIndexOfInput = LifecycleScopeKt.getColumnIndexOrThrow("input", stmt)
                    val _columnIndexOfOutput = LifecycleScopeKt.getColumnIndexOrThrow("output", stmt)
                    val _columnIndexOfInitialDelay = LifecycleScopeKt.getColumnIndexOrThrow("initial_delay", stmt)
                    val _columnIndexOfIntervalDuration = LifecycleScopeKt.getColumnIndexOrThrow("interval_duration", stmt)
                    val _columnIndexOfFlexDuration = LifecycleScopeKt.getColumnIndexOrThrow("flex_duration", stmt)
                    val _columnIndexOfRunAttemptCount = LifecycleScopeKt.getColumnIndexOrThrow("run_attempt_count", stmt)
                    val _columnIndexOfBackoffPolicy = LifecycleScopeKt.getColumnIndexOrThrow("backoff_policy", stmt)
                    val _columnIndexOfBackoffDelayDuration = LifecycleScopeKt.getColumnIndexOrThrow("backoff_delay_duration", stmt)
                    val _columnIndexOfLastEnqueueTime = LifecycleScopeKt.getColumnIndexOrThrow("last_enqueue_time", stmt)
                    val _columnIndexOfMinimumRetentionDuration = LifecycleScopeKt.getColumnIndexOrThrow("minimum_retention_duration", stmt)
                    val _columnIndexOfScheduleRequestedAt = LifecycleScopeKt.getColumnIndexOrThrow("schedule_requested_at", stmt)
                    val _columnIndexOfRunInForeground = LifecycleScopeKt.getColumnIndexOrThrow("run_in_foreground", stmt)
                    val _columnIndexOfOutOfQuotaPolicy = LifecycleScopeKt.getColumnIndexOrThrow("out_of_quota_policy", stmt)
                    val _columnIndexOfPeriodCount = LifecycleScopeKt.getColumnIndexOrThrow("period_count", stmt)
                    val _columnIndexOfGeneration = LifecycleScopeKt.getColumnIndexOrThrow("generation", stmt)
                    val _columnIndexOfNextScheduleTimeOverride = LifecycleScopeKt.getColumnIndexOrThrow("next_schedule_time_override", stmt)
                    val _columnIndexOfNextScheduleTimeOverrideGeneration = LifecycleScopeKt.getColumnIndexOrThrow("next_schedule_time_override_generation", stmt)
                    val _columnIndexOfStopReason = LifecycleScopeKt.getColumnIndexOrThrow("stop_reason", stmt)
                    val _columnIndexOfTraceTag = LifecycleScopeKt.getColumnIndexOrThrow("trace_tag", stmt)
                    val _columnIndexOfBackoffOnSystemInterruptions = LifecycleScopeKt.getColumnIndexOrThrow("backoff_on_system_interruptions", stmt)
                    val _columnIndexOfRequiredNetworkType = LifecycleScopeKt.getColumnIndexOrThrow("required_network_type", stmt)
                    val _columnIndexOfRequiredNetworkRequest = LifecycleScopeKt.getColumnIndexOrThrow("required_network_request", stmt)
                    val _columnIndexOfRequiresCharging = LifecycleScopeKt.getColumnIndexOrThrow("requires_charging", stmt)
                    val _columnIndexOfRequiresDeviceIdle = LifecycleScopeKt.getColumnIndexOrThrow("requires_device_idle", stmt)
                    val _columnIndexOfRequiresBatteryNotLow = LifecycleScopeKt.getColumnIndexOrThrow("requires_battery_not_low", stmt)
                    val _columnIndexOfRequiresStorageNotLow = LifecycleScopeKt.getColumnIndexOrThrow("requires_storage_not_low", stmt)
                    val _columnIndexOfTriggerContentUpdateDelay = LifecycleScopeKt.getColumnIndexOrThrow("trigger_content_update_delay", stmt)
                    val _columnIndexOfTriggerMaxContentDelay = LifecycleScopeKt.getColumnIndexOrThrow("trigger_max_content_delay", stmt)
                    val _columnIndexOfContentUriTriggers = LifecycleScopeKt.getColumnIndexOrThrow("content_uri_triggers", stmt)
                    val _result = ArrayList<WorkSpecRecord>()
                    // Each result row becomes one WorkSpecRecord; when no row matches, the loop
                    // never runs and an empty list is returned.
                    while (stmt.moveToNext()) {
                        val _item: WorkSpecRecord
                        val _tmpId: String
                        _tmpId = stmt.getText(_columnIndexOfId)
                        val _tmp: WorkState?
                        _tmp = ContentPresenter.intToState(stmt.getLong(_columnIndexOfState).toInt())
                        val _tmpWorkerClassName: String
                        _tmpWorkerClassName = stmt.getText(_columnIndexOfWorkerClassName)
                        val _tmpInputMergerClassName: String
                        _tmpInputMergerClassName = stmt.getText(_columnIndexOfInputMergerClassName)
                        val _tmpInput: Data
                        val _tmp_1: ByteArray
                        _tmp_1 = stmt.getBlob(_columnIndexOfInput)
                        // input and output are stored as blobs and decoded into Data by
                        // WorkDataSerializer.
                        _tmpInput = WorkDataSerializer.fromByteArray(_tmp_1)
                        val _tmpOutput: Data
                        val _tmp_2: ByteArray
                        _tmp_2 = stmt.getBlob(_columnIndexOfOutput)
                        _tmpOutput = WorkDataSerializer.fromByteArray(_tmp_2)
                        val _tmpInitialDelay: Long
                        _tmpInitialDelay = stmt.getLong(_columnIndexOfInitialDelay)
                        val _tmpIntervalDuration: Long
                        _tmpIntervalDuration = stmt.getLong(_columnIndexOfIntervalDuration)
                        val _tmpFlexDuration: Long
                        _tmpFlexDuration = stmt.getLong(_columnIndexOfFlexDuration)
                        val _tmpRunAttemptCount: Int
                        _tmpRunAttemptCount = stmt.getLong(_columnIndexOfRunAttemptCount).toInt()
                        val _tmpBackoffPolicy: BackoffPolicy?
                        _tmpBackoffPolicy = ContentPresenter.intToBackoffPolicy(stmt.getLong(_columnIndexOfBackoffPolicy).toInt())
                        val _tmpBackoffDelayDuration: Long
                        _tmpBackoffDelayDuration = stmt.getLong(_columnIndexOfBackoffDelayDuration)
                        val _tmpLastEnqueueTime: Long
                        _tmpLastEnqueueTime = stmt.getLong(_columnIndexOfLastEnqueueTime)
                        val _tmpMinimumRetentionDuration: Long
                        _tmpMinimumRetentionDuration = stmt.getLong(_columnIndexOfMinimumRetentionDuration)
                        val _tmpScheduleRequestedAt: Long
                        _tmpScheduleRequestedAt = stmt.getLong(_columnIndexOfScheduleRequestedAt)
                        val _tmpRunInForeground: Boolean
                        // Flag columns are read as integers, where any nonzero value becomes true
                        // and 0 becomes false.
                        _tmpRunInForeground = stmt.getLong(_columnIndexOfRunInForeground).toInt() != 0
                        val _tmpOutOfQuotaPolicy: OutOfQuotaPolicy?
                        _tmpOutOfQuotaPolicy = ContentPresenter.intToOutOfQuotaPolicy(stmt.getLong(_columnIndexOfOutOfQuotaPolicy).toInt())
                        val _tmpPeriodCount: Int
                        _tmpPeriodCount = stmt.getLong(_columnIndexOfPeriodCount).toInt()
                        val _tmpGeneration: Int
                        _tmpGeneration = stmt.getLong(_columnIndexOfGeneration).toInt()
                        val _tmpNextScheduleTimeOverride: Long
                        _tmpNextScheduleTimeOverride = stmt.getLong(_columnIndexOfNextScheduleTimeOverride)
                        val _tmpNextScheduleTimeOverrideGeneration: Int
                        _tmpNextScheduleTimeOverrideGeneration = stmt.getLong(_columnIndexOfNextScheduleTimeOverrideGeneration).toInt()
                        val _tmpStopReason: Int
                        _tmpStopReason = stmt.getLong(_columnIndexOfStopReason).toInt()
                        val _tmpTraceTag: String?
                        if (stmt.isNull(_columnIndexOfTraceTag)) {
                            _tmpTraceTag = null
                        } else {
                            _tmpTraceTag = stmt.getText(_columnIndexOfTraceTag)
                        }
                        val _tmpBackoffOnSystemInterruptions: Boolean?
                        val _tmp_3: Int?
                        if (stmt.isNull(_columnIndexOfBackoffOnSystemInterruptions)) {
                            _tmp_3 = null
                        } else {
                            _tmp_3 = stmt.getLong(_columnIndexOfBackoffOnSystemInterruptions).toInt()
                        }
                        _tmpBackoffOnSystemInterruptions = _tmp_3?.let { it != 0 }
                        val _tmpRequiredNetworkType: NetworkType?
                        _tmpRequiredNetworkType = ContentPresenter.intToNetworkType(stmt.getLong(_columnIndexOfRequiredNetworkType).toInt())
                        val _tmpRequiredNetworkRequest: NetworkRequest?
                        val _tmp_4: ByteArray?
                        _tmp_4 = stmt.getBlob(_columnIndexOfRequiredNetworkRequest)
                        _tmpRequiredNetworkRequest = ContentPresenter.toNetworkRequest(_tmp_4)
                        val _tmpRequiresCharging: Boolean
                        _tmpRequiresCharging = stmt.getLong(_columnIndexOfRequiresCharging).toInt() != 0
                        val _tmpRequiresDeviceIdle: Boolean
                        _tmpRequiresDeviceIdle = stmt.getLong(_columnIndexOfRequiresDeviceIdle).toInt() != 0
                        val _tmpRequiresBatteryNotLow: Boolean
                        _tmpRequiresBatteryNotLow = stmt.getLong(_columnIndexOfRequiresBatteryNotLow).toInt() != 0
                        val _tmpRequiresStorageNotLow: Boolean
                        _tmpRequiresStorageNotLow = stmt.getLong(_columnIndexOfRequiresStorageNotLow).toInt() != 0
                        val _tmpTriggerContentUpdateDelay: Long
                        _tmpTriggerContentUpdateDelay = stmt.getLong(_columnIndexOfTriggerContentUpdateDelay)
                        val _tmpTriggerMaxContentDelay: Long
                        _tmpTriggerMaxContentDelay = stmt.getLong(_columnIndexOfTriggerMaxContentDelay)
                        val _tmpContentUriTriggers: Set<ContentUriTrigger>
                        val _tmp_5: ByteArray?
                        _tmp_5 = stmt.getBlob(_columnIndexOfContentUriTriggers)
                        _tmpContentUriTriggers = ContentPresenter.byteArrayToSetOfTriggers(_tmp_5)
                        val _tmpConstraints: Constraints
                        // Constraints gathers the nine requirement and trigger columns into one
                        // value, passed to WorkSpecRecord as a single argument.
                        _tmpConstraints = Constraints(_tmpRequiredNetworkRequest, _tmpRequiredNetworkType, _tmpRequiresCharging, _tmpRequiresDeviceIdle, _tmpRequiresBatteryNotLow, _tmpRequiresStorageNotLow, _tmpTriggerContentUpdateDelay, _tmpTriggerMaxContentDelay, _tmpContentUriTriggers)
                        // WorkSpecRecord takes its arguments by position, with constraints placed
                        // after flex duration rather than in column order. Adding or moving a
                        // field means changing the column lookup, the read and this call together.
                        _item = WorkSpecRecord(_tmpId, _tmp, _tmpWorkerClassName, _tmpInputMergerClassName, _tmpInput, _tmpOutput, _tmpInitialDelay, _tmpIntervalDuration, _tmpFlexDuration, _tmpConstraints, _tmpRunAttemptCount, _tmpBackoffPolicy, _tmpBackoffDelayDuration, _tmpLastEnqueueTime, _tmpMinimumRetentionDuration, _tmpScheduleRequestedAt, _tmpRunInForeground, _tmpOutOfQuotaPolicy, _tmpPeriodCount, _tmpGeneration, _tmpNextScheduleTimeOverride, _tmpNextScheduleTimeOverrideGeneration, _tmpStopReason, _tmpTraceTag, _tmpBackoffOnSystemInterruptions)
                        _result.add(_item)
                    }
                    // The list is returned from inside try, and the finally block still closes the
                    // statement before the caller receives it.
                    return _result
                } finally {
                    stmt.close()
                }
            }
        }
    }
}
