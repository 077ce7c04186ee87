/*
 * Stores a Float as snapshot state: the value lives in a chain of ProgressRecord objects whose
 * head is held in receiver, and reads and writes go through SnapshotKernel rather than a plain
 * field. A write skips equal values, takes a writable record under SnapshotKernel.lock, and
 * notifies only after the lock is released. Merging concurrent changes succeeds only when both
 * sides hold the same value.
 */
package com.zenritec.app.ui

/** Float state whose value is kept in snapshot records. */
abstract class ProgressSource : StateObjectBase(), FloatMutableState, SnapshotMutableValue {
    @JvmField
    var receiver: ProgressRecord? = null

    public override fun getPolicy(): MutationPolicy {
        PolicySupport.prepare()
        return StructuralEqualityRule.shared
    }

    public override fun getFloatValue(): Float {
        return (SnapshotKernel.readable(this.receiver, this) as ProgressRecord).value
    }

    public override fun mergeRecords(previous: StateRecordBase?, current: StateRecordBase?, currentState: StateRecordBase?): StateRecordBase? {
        val currentRecord = current as ProgressRecord
        val appliedRecord = currentState as ProgressRecord
        // For example, current 0.5 and applied 0.5 keep current, while 0.5 against 0.7 returns
        // null and refuses the merge.
        return if (currentRecord.value == appliedRecord.value) current else null
    }

    override fun getValue(): Any? {
        return getFloatValue()
    }

    override fun setFloatValue(it: Float) {
        val currentRecord = SnapshotKernel.current(this.receiver) as ProgressRecord
        // An equal value returns early, so no writable record is created and no write notification
        // is sent.
        if (currentRecord.value == it) {
            return
        }
        val record = this.receiver
        val snapshot = synchronized(SnapshotKernel.lock) {
            val writeSnapshot = SnapshotKernel.currentSnapshot()
            (SnapshotKernel.writableRecord(record, this, writeSnapshot, currentRecord) as ProgressRecord).value = it
            writeSnapshot
        }
        // Notification happens outside the synchronized block, using the snapshot captured inside
        // it.
        SnapshotKernel.notifyWrite(snapshot, this)
    }

    public override fun getFirstRecord(): StateRecordBase? {
        return this.receiver
    }

    public override fun setFirstRecord(current: StateRecordBase?) {
        // The cast makes any record type other than ProgressRecord fail here.
        receiver = current as ProgressRecord
    }

    override fun setValue(value: Any?) {
        // Any Number is accepted; for example, Int 3 becomes 3.0f.
        setFloatValue((value as Number).toFloat())
    }

    override fun toString(): String {
        return "MutableFloatState(value=" + (SnapshotKernel.current(this.receiver) as ProgressRecord).value + ")@" + hashCode()
    }
}
