/*
 * Reads the tags stored for a work id with one database query, and stores a set of tags as one
 * insert per tag.
 */
package com.zenritec.app.ui

class WorkTagDao_Impl(
    val __db: RoomDatabase
) : WorkTagDao {
    companion object

    val tagCache: InsertionAdapter = InsertionAdapter(13)

    override fun getTagsForWork(id: String): List<String> {
        val query = WorkSpecQuery(id, 8)
        return runOnDatabase(__db, true, false, query) as List<String>
    }

    override fun addTags(id: String, tags: Set<String>) {
        // An empty set makes no database call.
        tags.forEach { tag ->
            val entity = WorkTagEntity(tag, id)
            runOnDatabase(__db, false, true, InsertTagsTask(20, this, entity))
        }
    }
}
