/*
 * Snapshot record for one Int: assign copies another record's value; create copies this value
 * under a new snapshot id.
 */
package com.zenritec.app.ui

class IntStateRecord(
    snapshotId: Long,
    @JvmField var value: Int
) : SnapshotRecord(snapshotId) {

    override fun assign(value: SnapshotRecord) {
        this.value = (value as IntStateRecord).value
    }

    override fun create(snapshotId: Long): SnapshotRecord {
        return IntStateRecord(snapshotId, value)
    }
}
