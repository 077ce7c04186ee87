/*
 * Adapts an Android SQLiteProgram to the SqlStatement interface by passing each bind, clear and
 * close call straight to the wrapped program. Indices are 1-based, as SQLiteProgram requires.
 * Every member is final, so subclasses can add behaviour but cannot change the binding.
 */
package com.zenritec.app.ui

import android.database.sqlite.SQLiteProgram

open class SqliteProgramBinder(val delegate: SQLiteProgram) : SqlStatement {

    final override fun close() = delegate.close()

    final override fun bindLong(index: Int, value: Long) {
        delegate.bindLong(index, value)
    }

    /**
     * This interface takes the value before the index, so the two are swapped for SQLiteProgram.
     */
    final override fun bindDouble(value: Double, index: Int) {
        delegate.bindDouble(index, value)
    }

    final override fun bindText(index: Int, value: String) {
        delegate.bindString(index, value)
    }

    final override fun bindBlob(index: Int, value: ByteArray) {
        delegate.bindBlob(index, value)
    }

    final override fun bindNull(index: Int) = delegate.bindNull(index)

    final override fun clearBindings() = delegate.clearBindings()
}
