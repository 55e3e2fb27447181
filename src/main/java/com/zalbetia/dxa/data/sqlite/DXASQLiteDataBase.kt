/*
 * Opens a SQLite database, named DXA_DB at version 2 unless told otherwise. When it is first
 * created, every statement of the given schema runs inside one transaction. Errors during creation
 * are logged, not thrown.
 */
package com.zalbetia.dxa.data.sqlite

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.zalbetia.dxa.common.log.DXALogger

internal class DXASQLiteDataBase(
  context: Context,
  version: Int = DATABASE_VERSION,
  dataBaseName: String = DATABASE_NAME,
  private val schema: List<String>
) :
  SQLiteOpenHelper(context, dataBaseName, null, version) {

  override fun onCreate(database: SQLiteDatabase?) {
    try {
      if (database == null) {
        DXALogger.default.log("🗄 -> Error creating database: db is null")
        return
      }
      database.transaction {
        for (table in schema) {
          // Statements run in list order, so a table must follow any it depends on; if one fails,
          // the transaction is not marked successful and none of the tables are kept.
          execSQL(table)
        }
      }
    } catch (e: Exception) {
      DXALogger.default.log("🗄 -> Error creating database: ${e.message}")
    }
  }

  override fun onUpgrade(database: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
  }

  companion object{
    const val DATABASE_VERSION = 2
    const val DATABASE_NAME = "DXA_DB"
  }
}
