/*
 * Copies every row of seven tables from the unencrypted database adapter into the encrypted one.
 * Each per-table method queries all of that table's columns with no filter. It turns each cursor
 * row into an entity with the mapper built on the unencrypted SdkInstance, converts that entity to
 * insert values with the mapper built on the encrypted SdkInstance, and inserts it.
 * migrateAllTables runs the tables one after another. Each method catches and logs its own
 * failure, so an error in one table ends only that table's copy. Logging for both sides goes
 * through the encrypted instance's logger.
 */
package app.data

import storage.DatabaseAdapter
import app.core.db.contract.AttributeCacheTable
import app.core.db.contract.BatchDataTable
import app.core.db.contract.CrashDataTable
import app.core.db.contract.DataPointsTable
import app.core.db.contract.KeyValueStoreTable
import app.core.db.contract.SyncedCrashesTable
import app.core.db.contract.UserAttributesTable
import com.moengage.core.internal.model.SdkInstance
import android.content.Context
import android.database.Cursor
import app.core.db.QueryParams

/**
 * Handles migration from unencrypted to encrypted database.
 * This helper reads data from the unencrypted database and inserts it into the encrypted database.
 */
internal class DatabaseMigrationHelper(
    context: Context,
    unencryptedSdkInstance: SdkInstance,
    private val encryptedSdkInstance: SdkInstance,
    private val unencryptedDbAdapter: DatabaseAdapter,
    private val encryptedDbAdapter: DatabaseAdapter
) {
    private val logTag = "Core_DatabaseMigrationHelper"
    /**
     * Built on the unencrypted SdkInstance and used only to turn source cursor rows into entities.
     */
    private val unencryptedMapper = EntityMapper(context, unencryptedSdkInstance)
    /**
     * Built on the encrypted SdkInstance and used only to turn those entities into insert values,
     * so each side of the copy goes through the mapper of its own instance.
     */
    private val encryptedMapper = EntityMapper(context, encryptedSdkInstance)

    /**
     * Migrates DataPoints table.
     */
    private fun migrateDataPointsTable() {
        // Declared outside the try so the finally block can close it whatever happens after the
        // query.
        var cursor: Cursor? = null
        try {
            encryptedSdkInstance.logger.log {
                "$logTag migrateDataPointsTable() : will migrate data"
            }
            // A null where clause selects every row, and the column list comes from the
            // DataPointsTable contract.
            cursor = unencryptedDbAdapter.query(
                "DATAPOINTS",
                QueryParams(DataPointsTable.columns(), null)
            )

            // A null cursor or an empty table makes this false and skips the copy. moveToFirst
            // already places the cursor on the first row, which is why a do-while is used: a plain
            // while(moveToNext) loop would drop that first row.
            if (cursor?.moveToFirst() == true) {
                do {
                    val dataPointEntity = unencryptedMapper.toDataPointEntity(cursor)
                    // Each row is inserted on its own. If a mapping or insert throws midway, rows
                    // already copied stay in the encrypted table, because nothing here rolls them
                    // back.
                    encryptedDbAdapter.insert(
                        "DATAPOINTS",
                        encryptedMapper.toDataPointValues(dataPointEntity)
                    )
                } while (cursor.moveToNext())
            }
            // Reached only if every row was read and inserted without an exception.
            encryptedSdkInstance.logger.log { "$logTag migrateDataPointsTable() : migration completed" }
        } catch (throwable: Throwable) {
            // Swallowing the error here lets migrateAllTables move on to the next table.
            encryptedSdkInstance.logger.log(1, throwable) {
                "$logTag migrateDataPointsTable() : "
            }
        } finally {
            // Runs on success and failure alike, releasing the cursor even when the loop threw.
            cursor?.close()
        }
    }

    /**
     * Migrates BatchData table.
     */
    private fun migrateBatchDataTable() {
        var cursor: Cursor? = null
        try {
            encryptedSdkInstance.logger.log {
                "$logTag migrateBatchDataTable() : will migrate data"
            }
            // Same single-pass copy as the data points method, here for every BATCH_DATA row
            // through the batch entity conversions.
            cursor = unencryptedDbAdapter.query(
                "BATCH_DATA",
                QueryParams(BatchDataTable.columns(), null)
            )

            if (cursor?.moveToFirst() == true) {
                do {
                    val batchEntity = unencryptedMapper.toBatchEntity(cursor)
                    encryptedDbAdapter.insert(
                        "BATCH_DATA",
                        encryptedMapper.toBatchValues(batchEntity)
                    )
                } while (cursor.moveToNext())
            }
            encryptedSdkInstance.logger.log { "$logTag migrateBatchDataTable() : migration completed" }
        } catch (throwable: Throwable) {
            encryptedSdkInstance.logger.log(1, throwable) {
                "$logTag migrateBatchDataTable() : "
            }
        } finally {
            cursor?.close()
        }
    }

    /**
     * Migrates DeviceAttributes table.
     */
    private fun migrateDeviceAttributesTable() {
        var cursor: Cursor? = null
        try {
            encryptedSdkInstance.logger.log {
                "$logTag migrateDeviceAttributesTable() : will migrate data"
            }
            // Rows come from USERATTRIBUTES and travel as StoredAttribute values, so the table
            // name here, not the method name, decides what gets copied.
            cursor = unencryptedDbAdapter.query(
                "USERATTRIBUTES",
                QueryParams(UserAttributesTable.columns(), null)
            )

            if (cursor?.moveToFirst() == true) {
                do {
                    val storedAttribute = unencryptedMapper.toStoredAttribute(cursor)
                    encryptedDbAdapter.insert(
                        "USERATTRIBUTES",
                        encryptedMapper.toStoredAttributeValues(storedAttribute)
                    )
                } while (cursor.moveToNext())
            }
            encryptedSdkInstance.logger.log {
                "$logTag migrateDeviceAttributesTable() : migration completed"
            }
        } catch (throwable: Throwable) {
            encryptedSdkInstance.logger.log(1, throwable) {
                "$logTag migrateDeviceAttributesTable() : "
            }
        } finally {
            cursor?.close()
        }
    }

    /**
     * Migrates KeyValueStore table.
     */
    private fun migrateKeyStoreTable() {
        var cursor: Cursor? = null
        try {
            encryptedSdkInstance.logger.log { "$logTag migrateKeyStoreTable() : will migrate data" }
            // KEY_VALUE_STORE is the same table that KeyValueStore reads and writes by key.
            cursor = unencryptedDbAdapter.query(
                "KEY_VALUE_STORE",
                QueryParams(KeyValueStoreTable.columns(), null)
            )

            if (cursor?.moveToFirst() == true) {
                do {
                    val keyValueEntity = unencryptedMapper.toKeyValueEntity(cursor)
                    encryptedDbAdapter.insert(
                        "KEY_VALUE_STORE",
                        encryptedMapper.toKeyValueValues(keyValueEntity)
                    )
                } while (cursor.moveToNext())
            }
            encryptedSdkInstance.logger.log { "$logTag migrateKeyStoreTable() : migration completed" }
        } catch (throwable: Throwable) {
            encryptedSdkInstance.logger.log(1, throwable) {
                "$logTag migrateKeyStoreTable() : "
            }
        } finally {
            cursor?.close()
        }
    }

    /**
     * Migrates AttributeCache table.
     */
    private fun migrateAttributeCacheTable() {
        var cursor: Cursor? = null
        try {
            encryptedSdkInstance.logger.log {
                "$logTag migrateAttributeCacheTable() : will migrate data"
            }
            cursor = unencryptedDbAdapter.query(
                "ATTRIBUTE_CACHE",
                QueryParams(AttributeCacheTable.columns(), null)
            )

            if (cursor?.moveToFirst() == true) {
                do {
                    val attributeCacheEntity = unencryptedMapper.toAttributeCacheEntity(cursor)
                    encryptedDbAdapter.insert(
                        "ATTRIBUTE_CACHE",
                        encryptedMapper.toAttributeCacheValues(attributeCacheEntity)
                    )
                } while (cursor.moveToNext())
            }
            encryptedSdkInstance.logger.log {
                "$logTag migrateAttributeCacheTable() : migration completed"
            }
        } catch (throwable: Throwable) {
            encryptedSdkInstance.logger.log(1, throwable) {
                "$logTag migrateAttributeCacheTable() : "
            }
        } finally {
            // This log line runs on every exit, even when the query threw or returned null, and
            // before the close call.
            encryptedSdkInstance.logger.log { "$logTag migrateAttributeCacheTable() : Closing cursor" }
            cursor?.close()
        }
    }

    /**
     * Migrates CrashData table.
     */
    fun migrateCrashDataTable() {
        // This method and migrateSyncedCrashTable are public while the other table methods are
        // private, so these two can be called on their own outside migrateAllTables.
        var cursor: Cursor? = null
        try {
            encryptedSdkInstance.logger.log { "$logTag migrateCrashDataTable(): migration started" }
            cursor = unencryptedDbAdapter.query(
                "CRASH_DATA",
                QueryParams(CrashDataTable.columns(), null)
            )
            if (cursor?.moveToFirst() == true) {
                do {
                    val crashDataEntity = unencryptedMapper.toCrashDataEntity(cursor)
                    encryptedDbAdapter.insert(
                        "CRASH_DATA",
                        encryptedMapper.toCrashDataValues(crashDataEntity)
                    )
                } while (cursor.moveToNext())
            }
            encryptedSdkInstance.logger.log { "$logTag migrateCrashDataTable(): migration completed" }
        } catch (throwable: Throwable) {
            encryptedSdkInstance.logger.log(1, throwable) {
                "$logTag migrateCrashDataTable() : "
            }
        } finally {
            cursor?.close()
        }
    }

    /**
     * Migrates SyncedCrash table.
     */
    fun migrateSyncedCrashTable() {
        var cursor: Cursor? = null
        try {
            encryptedSdkInstance.logger.log { "$logTag migrateSyncedCrashTable(): migration started" }
            cursor = unencryptedDbAdapter.query(
                "SYNCED_CRASHES",
                QueryParams(SyncedCrashesTable.columns(), null)
            )
            // An empty SYNCED_CRASHES table leaves the encrypted table untouched and still logs
            // completion.
            if (cursor?.moveToFirst() == true) {
                do {
                    val syncedCrashEntity = unencryptedMapper.toSyncedCrashEntity(cursor)
                    encryptedDbAdapter.insert(
                        "SYNCED_CRASHES",
                        encryptedMapper.toSyncedCrashValues(syncedCrashEntity)
                    )
                } while (cursor.moveToNext())
            }
            encryptedSdkInstance.logger.log {
                "$logTag migrateSyncedCrashTable(): migration completed"
            }
        } catch (throwable: Throwable) {
            encryptedSdkInstance.logger.log(1, throwable) {
                "$logTag migrateSyncedCrashTable() : "
            }
        } finally {
            cursor?.close()
        }
    }

    /**
     * Migrates all tables.
     */
    fun migrateAllTables() {
        // Tables run in this order: attribute cache, key-value store, data points, batch data,
        // attributes, crash data, synced crashes. Each method catches its own errors, so a failing
        // table does not stop the later calls.
        migrateAttributeCacheTable()
        migrateKeyStoreTable()
        migrateDataPointsTable()
        migrateBatchDataTable()
        migrateDeviceAttributesTable()
        migrateCrashDataTable()
        migrateSyncedCrashTable()
    }
}
