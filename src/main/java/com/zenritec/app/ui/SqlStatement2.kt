/*
 * Describes a prepared SQL statement. Parameters are bound by index, rows are stepped through,
 * columns are read by index, and the statement can be reset, have its bindings cleared, or be
 * closed.
 */
package com.zenritec.app.ui

interface SqlStatement2: AutoCloseable {
    fun bindLong(index: Int, long: Long)

    /**
     * Unlike the other bind methods, bindDouble takes the value before the index.
     */
    fun bindDouble(double: Double, index: Int)

    fun bindString(index: Int, string: String)

    fun bindBlob(index: Int, blob: ByteArray)

    fun bindNull(index: Int)

    fun getColumnCount(): Int

    fun getColumnName(index: Int): String

    fun getColumnNames(): List<String>

    fun reset()

    fun step(): Boolean

    fun moveToNext(): Boolean

    fun getDouble(columnIndex: Int): Double

    fun getFloat(columnIndex: Int): Float

    fun getBlob(columnIndex: Int): ByteArray?

    fun getText(columnIndex: Int): String?

    fun getInt(columnIndex: Int): Int

    fun getLong(columnIndex: Int): Long

    fun isNull(columnIndex: Int): Boolean

    fun clearBindings()

}
