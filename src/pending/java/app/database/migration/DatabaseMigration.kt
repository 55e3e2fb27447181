package app.database.migration

import q3.g_2

/**
 * Subclasses supply migrate to move a database from startVersion to endVersion.
 */
abstract class DatabaseMigration(@JvmField val startVersion: Int, @JvmField val endVersion: Int) {
    abstract fun migrate(db: g_2)
}
