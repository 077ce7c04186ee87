/*
 * Caches a value computed from a calculation inside snapshot records and recomputes it only when
 * the readable record is no longer valid. Both value and getState go through calculateResult. On a
 * valid record, calculateResult can replay the recorded dependency reads to the snapshot's read
 * observer. Otherwise it reruns the calculation under a read observer that fills a fresh
 * dependency table. It then stores the result, dependencies and hash under Snapshots.lock. A
 * shared nesting counter tracks how deeply calculations are nested, and a record is stamped with
 * the latest snapshot id only when the outermost calculation finishes.
 */
package com.zenritec.app.ui

class DerivedStateImpl(
    val policy: MetadataProvider?,
    val calculation: () -> Any?
) : StateObjectBase(), ResultSource {

    /**
     * Head of this state's record chain, created for the snapshot current at construction and
     * replaced through setCurrentRecord. Readers always resolve it through Snapshots.readable for
     * their own snapshot.
     */
    @JvmField
    var currentRecord: ResultRecord = ResultRecord(Snapshots.currentSnapshot().snapshotId())

    override fun getHandle(): MetadataProvider? = policy

    /**
     * Reports this state itself to the read observer first, then computes with notifyReads true,
     * so an observer sees both the derived state and its dependencies.
     */
    override val value: Any?
        get() {
            val observer = Snapshots.currentSnapshot().readObserver()
            if (observer != null) {
                observer.invoke(this)
            }

            val snapshot = Snapshots.currentSnapshot()
            val resultRecord =
                calculateResult(Snapshots.readable(currentRecord, snapshot) as ResultRecord, snapshot, true, calculation)
            return resultRecord.result
        }

    override fun getCurrentRecord(): Node = currentRecord

    override fun setCurrentRecord(record: Node) {
        currentRecord = record as ResultRecord
    }

    /**
     * Same lookup as value, but with notifyReads false, so no reads are replayed and no observers
     * are started or stopped on a cached hit.
     */
    override fun getState(): ResultRecord {
        val snapshot = Snapshots.currentSnapshot()
        return calculateResult(Snapshots.readable(currentRecord, snapshot) as ResultRecord, snapshot, false, calculation)
    }

    /**
     * Never triggers a calculation: it shows the result only when the current record is already
     * valid for the current snapshot.
     */
    override fun toString(): String {
        val resultRecord = Snapshots.current(currentRecord) as ResultRecord

        val status = run {
            val resultRecord = Snapshots.current(currentRecord) as ResultRecord
            if (resultRecord.isValid(this, Snapshots.currentSnapshot())) resultRecord.result.toString() else "<Not calculated>"
        }

        return "DerivedState(value=$status)@${hashCode()}"
    }

    /**
     * Returns the record unchanged when it is valid for the snapshot; otherwise it recalculates
     * and either writes a new record or refreshes the old one's dependencies and hash.
     */
    fun calculateResult(
        record: ResultRecord,
        snapshot: StateSnapshot,
        notifyReads: Boolean,
        function: () -> Any?
    ): ResultRecord {
        var resultRecord = record
        if (resultRecord.isValid(this, snapshot)) {
            if (notifyReads) {
                // Every DerivedObservers entry is started before the replay and stopped in the
                // finally block, so a throwing read observer still triggers stop.
                val observers = DerivedObservers.current()
                val content = observers.content
                val n = observers.size
                for (i in 0 until n) {
                    (content[i] as Startable).start()
                }

                try {
                    val dependencies = resultRecord.dependencies
                    val levelSlot = CalculationLevels.nesting
                    // The nesting counter is created at 0 the first time it is found missing, and
                    // later calls reuse the same holder.
                    var level = levelSlot.get() as IntHolder?
                    if (level == null) {
                        level = IntHolder(0)
                        levelSlot.set(level)
                    }
                    // The base level is saved here so it can be restored after the replay has
                    // raised it for each dependency.
                    val i = level.value
                    val keys = dependencies.keys
                    val values = dependencies.values
                    val metadata = dependencies.metadata
                    // Two less than the metadata length: a length of 3 gives lastGroup 1, and a
                    // length of 1 gives -1, which skips the scan.
                    val lastGroup = metadata.size - 2
                    // Walks the table's control bytes group by group and reports every occupied slot
                    if (lastGroup >= 0) {
                        var group = 0
                        while (true) {
                            var l = metadata[group]
                            if ((l.inv() shl 7 and l and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                                // Gives 8 for every group below lastGroup and 7 for lastGroup
                                // itself. With lastGroup 1: group 0 has diff -1, inv 0, so 8
                                // slots; group 1 has diff 0, inv -1, ushr 31 gives 1, so 7 slots.
                                val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                                var slot = 0
                                while (slot < slotCount) {
                                    if ((l and 0xffL) < 128L) {
                                        // Each group covers eight consecutive entries, so group 2,
                                        // slot 3 maps to index 19 in keys and values.
                                        val index = (group shl 3) + slot
                                        val key = keys[index]
                                        val depth = values[index]
                                        val dependency = key as Chain
                                        // Each dependency is reported at the base level plus its
                                        // stored depth, for example base 1 and depth 2 give 3.
                                        level.value = i + depth
                                        val readObserver = snapshot.readObserver()
                                        readObserver?.invoke(dependency)
                                    }
                                    l = l shr 8
                                    slot++
                                }
                                // A group scanned with fewer than 8 slots is the last one, so the
                                // scan ends here.
                                if (slotCount != 8) {
                                    break
                                }
                            }
                            if (group == lastGroup) {
                                break
                            }
                            group++
                        }
                    }
                    level.value = i
                } finally {
                    val doneContent = observers.content
                    val doneCount = observers.size
                    for (i in 0 until doneCount) {
                        (doneContent[i] as Startable).stop()
                    }
                }
            }
            return resultRecord
        }

        // Fresh dependency table that the read observer fills while the calculation runs.
        val newDependencies = MutableObjectIntTable(0, 1, null)
        val levelSlot = CalculationLevels.nesting
        var level = levelSlot.get() as IntHolder?
        if (level == null) {
            level = IntHolder(0)
            levelSlot.set(level)
        }
        val previousLevel = level.value

        val observers = DerivedObservers.current()
        val content = observers.content
        val n = observers.size
        for (i in 0 until n) {
            (content[i] as Startable).start()
        }

        // The calculation runs one level deeper than its caller: an outermost call moves the
        // counter from 0 to 1.
        val nextLevel = previousLevel + 1
        val newResult: Any?
        try {
            level.value = nextLevel
            // Gets this state, the level holder, the new table and the previous level, and is
            // installed as the read observer only while function runs.
            val readObserver = DispatchingLambda(this, level, newDependencies, previousLevel, 0)
            newResult = StateSnapshot.Companion.observe(readObserver, function)
            level.value = previousLevel
        } finally {
            val doneContent = observers.content
            val doneCount = observers.size
            for (i in 0 until doneCount) {
                (doneContent[i] as Startable).stop()
            }
        }

        val lock = Snapshots.lock
        synchronized(lock) {
            val current = Snapshots.currentSnapshot()
            // A new writable record is made when no result was set yet, when there is no policy,
            // or when the policy finds the values not equivalent. Otherwise the old record keeps
            // its result and only its dependencies and hash are refreshed.
            if (resultRecord.result === ResultRecord.UNSET || policy == null || !policy.isEquivalent(newResult, resultRecord.result)) {
                resultRecord = Snapshots.newWritableRecord(currentRecord, this, current) as ResultRecord
                resultRecord.dependencies = newDependencies
                resultRecord.resultHash = resultRecord.readableHash(this, current)
                resultRecord.result = newResult
            } else {
                resultRecord.dependencies = newDependencies
                resultRecord.resultHash = resultRecord.readableHash(this, current)
            }
        }

        // Only when the counter is back at 0, meaning the outermost calculation, are objects
        // marked initialized and the record stamped with the latest snapshot id and invalid set.
        val finalLevel = CalculationLevels.nesting.get() as IntHolder?
        return if (finalLevel != null && finalLevel.value == 0) {
            Snapshots.currentSnapshot().notifyObjectsInitialized()
            synchronized(lock) {
                val latest = Snapshots.currentSnapshot()
                resultRecord.snapshotId = latest.snapshotId()
                resultRecord.snapshotInvalid = latest.invalidSnapshots()
            }
            resultRecord
        } else {
            resultRecord
        }
    }
}
