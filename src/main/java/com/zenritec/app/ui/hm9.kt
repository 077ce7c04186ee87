package com.zenritec.app.ui

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * Room 2.7's RoomOpenDelegate (the build has Room 2.6, which has none): creates, opens, migrates and checks
 * a database on an androidx.sqlite connection. [version] is the schema version, [identityHash] the hash stored
 * in room_master_table.
 */
abstract class hm9(val version: Int, val identityHash: String, val legacyIdentityHash: String) {
    abstract fun createAllTables(connection: SQLiteConnection)
    abstract fun dropAllTables(connection: SQLiteConnection)
    abstract fun onCreate(connection: SQLiteConnection)
    abstract fun onOpen(connection: SQLiteConnection)
    abstract fun onPreMigrate(connection: SQLiteConnection)
    abstract fun onPostMigrate(connection: SQLiteConnection)
    abstract fun onValidateSchema(connection: SQLiteConnection): gm9

    /** androidx.sqlite's SQLiteConnection.execSQL. */
    protected fun execSql(sql: String, connection: SQLiteConnection) = connection.execSQL(sql)

    /** Room's DBUtil.dropFtsSyncTriggers: drops the content-sync triggers of FTS tables before a migration. */
    protected fun prepareSchema(connection: SQLiteConnection) {
        val triggers = connection.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { st ->
            buildList { while (st.step()) add(st.getText(0)) }
        }
        triggers.filter { it.startsWith("room_fts_content_sync_") }
            .forEach { connection.execSQL("DROP TRIGGER IF EXISTS $it") }
    }
}

/** RoomOpenDelegate.ValidationResult. */
class gm9(@JvmField val isValid: Boolean, @JvmField val expectedFoundMsg: String?)

/** Room's TableInfo.Column: two columns are equal when name, key position, nullness, affinity and default agree. */
class v5b(
    val name: String,
    val primaryKeyPosition: Int,
    val createdFrom: Int,
    val type: String,
    val notNull: Boolean,
    val defaultValue: String?,
) {
    private val affinity: String
        get() = type.uppercase().let {
            when {
                "INT" in it -> "INTEGER"
                "CHAR" in it || "CLOB" in it || "TEXT" in it -> "TEXT"
                "BLOB" in it -> "BLOB"
                "REAL" in it || "FLOA" in it || "DOUB" in it -> "REAL"
                else -> "NUMERIC"
            }
        }

    override fun equals(other: Any?): Boolean =
        other is v5b && name == other.name && primaryKeyPosition == other.primaryKeyPosition &&
            notNull == other.notNull && affinity == other.affinity && defaultValue == other.defaultValue

    override fun hashCode(): Int = (name.hashCode() * 31 + affinity.hashCode()) * 31 + primaryKeyPosition

    override fun toString(): String =
        "Column{name='$name', type='$type', affinity='$affinity', notNull=$notNull, primaryKeyPosition=$primaryKeyPosition, defaultValue='${defaultValue ?: "undefined"}'}"
}

/** Room's TableInfo; [e] reads the table as it stands in a database. */
class w5b(val name: String, val columns: Map<String, v5b>, val foreignKeys: Set<*>, val indices: Set<*>) {
    override fun equals(other: Any?): Boolean =
        other is w5b && name == other.name && columns == other.columns && foreignKeys == other.foreignKeys

    override fun hashCode(): Int = name.hashCode() * 31 + columns.hashCode()

    override fun toString(): String = "TableInfo{name='$name', columns=$columns, foreignKeys=$foreignKeys, indices=$indices}"

    companion object e {
        /** TableInfo.read: the columns PRAGMA table_info reports (foreign keys and indices: none here). */
        fun a(tableName: String, connection: SQLiteConnection): w5b {
            val columns = LinkedHashMap<String, v5b>()
            connection.prepare("PRAGMA table_info(`$tableName`)").use { st ->
                while (st.step()) {
                    val name = st.getText(1)
                    columns[name] = v5b(name, st.getLong(5).toInt(), 2, st.getText(2), st.getLong(3) != 0L,
                        if (st.isNull(4)) null else st.getText(4))
                }
            }
            return w5b(tableName, columns, emptySet<Any>(), emptySet<Any>())
        }
    }
}
