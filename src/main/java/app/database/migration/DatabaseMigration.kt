/*
 * Base for schema steps that move a database from startVersion to endVersion.
 */
package app.database.migration

import androidx.sqlite.db.SupportSQLiteDatabase

abstract class DatabaseMigration(@JvmField val startVersion: Int, @JvmField val endVersion: Int) {
    abstract fun migrate(db: SupportSQLiteDatabase)
}
