/*
 * Creates SQLite cursors in one of two ways chosen by kind: kind 0 hands the non-null query,
 * wrapped in a binder, to a callback and then builds a plain SQLiteCursor, while any other kind
 * passes all four arguments to a creator.
 */
package com.zenritec.app.ui

import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery

class CursorFactory(
	val delegate: Any,
	val kind: Int,
) : SQLiteDatabase.CursorFactory {

	override fun newCursor(
		database: SQLiteDatabase?, driver: SQLiteCursorDriver?, editTable: String?,
		query: SQLiteQuery?,
	): Cursor? = when(kind) {
		0 -> {
			val sample = (delegate as QueryCallback)
			sample.onQuery(
				SqliteProgramBinder(query!!)
			)
			SQLiteCursor(driver, editTable, query)
		}
		else -> {
			(delegate as CursorCreator).invoke(database, driver, editTable, query) as Cursor?
		}
	}
}
