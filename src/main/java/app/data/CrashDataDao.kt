/*
 * Declares crash-data storage: crash rows are added, read in batches and removed by hash, by time
 * or as a list, while a separate synced-crash record and a stack-trace lookup sit beside them.
 */
package app.data

import app.core.batch.BatchData
import app.core.db.entity.CrashDataEntity
import app.core.db.entity.SyncedCrashEntity

internal interface CrashDataDao {

    fun insertCrashData(crashDataEntity: CrashDataEntity): Boolean

    fun deleteCrashDataByHash(crashHash: String): Boolean

    fun deleteCrashDataBefore(currentTime: Long): Boolean

    fun getCrashDataBatch(batchSize: Int): List<BatchData>

    fun deleteCrashDataEntities(crashDataEntities: List<CrashDataEntity>): Int

    fun isCrashDataTableEmpty(): Boolean

    fun isCrashDataAvailable(): Boolean

    fun insertSyncedCrash(syncedCrashEntity: SyncedCrashEntity): Boolean

    fun isCrashStackTraceStored(crashStackTrace: String): Boolean
}
