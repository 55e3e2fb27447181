/*
 * Runs a block inside a SQLite transaction, committing only if the block returns without throwing.
 */
package com.zalbetia.dxa.data.sqlite

import android.database.sqlite.SQLiteDatabase

internal inline fun <T> SQLiteDatabase.transaction(block: SQLiteDatabase.() -> T): T {
  return try {
    beginTransaction()
    block().also {
      setTransactionSuccessful()
    }
  } finally {
    // Runs even after an exception, and without setTransactionSuccessful it rolls the work back.
    endTransaction()
  }
}
