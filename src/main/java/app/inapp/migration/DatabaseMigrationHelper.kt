/*
 * Copies the in-app campaign rows and then the stats rows from one database adapter into another.
 * Each row is read by a marshaller bound to the unencrypted instance and written by a marshaller
 * bound to the encrypted instance, so encrypted columns are decrypted with the source instance and
 * re-encrypted with the target. migrate() runs the two table copies in order. Each copy catches
 * its own failure, logs it and closes its cursor, so a failure in the campaign copy does not stop
 * the stats copy.
 */
package app.inapp.migration

import android.content.Context
import android.database.Cursor
import app.core.db.QueryParams
import com.moengage.core.internal.model.SdkInstance
import storage.DatabaseAdapter
import app.inapp.model.Campaign
import app.inapp.model.StatEntity
import app.inapp.tables.InAppStatsTable
import app.inapp.tables.InAppV3Table

/**
 * Copies the in-app campaigns and stats from the unencrypted database into the encrypted one.
 */
internal class DatabaseMigrationHelper(
    context: Context,
    unencryptedSdkInstance: SdkInstance,
    private val encryptedSdkInstance: SdkInstance,
    private val unencryptedDbAdapter: DatabaseAdapter,
    private val encryptedDbAdapter: DatabaseAdapter,
) {

    private val tag = "InApp_9.2.1_DatabaseMigrationHelper"

    /**
     * Used only for reading source rows, so its decrypt calls go through the unencrypted instance.
     */
    private val unencryptedMarshaller = InAppMarshaller(context, unencryptedSdkInstance)

    /**
     * Used only for building target rows, so its encrypt calls go through the encrypted instance.
     */
    private val encryptedMarshaller = InAppMarshaller(context, encryptedSdkInstance)

    /**
     * Never reports failure to the caller, because both steps catch Throwable and only log it.
     */
    fun migrate() {
        migrateInAppV3Table()
        migrateInAppStatsTable()
    }

    private fun migrateInAppV3Table() {
        var cursor: Cursor? = null
        try {
            encryptedSdkInstance.logger.log(message = { buildV3StartMessage() })
            cursor = unencryptedDbAdapter.query(
                "INAPP_V3",
                QueryParams(InAppV3Table.projection, null),
            )
            // A null or empty cursor inserts nothing but still logs completion. An exception while
            // reading or inserting a row ends the loop, and the remaining rows are not copied.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    // The source _id is carried over, because campaignToContentValues writes
                    // autoId back whenever it is not -1.
                    val campaign: Campaign = unencryptedMarshaller.readCampaign(cursor)
                    encryptedDbAdapter.insert(
                        "INAPP_V3",
                        encryptedMarshaller.campaignToContentValues(campaign),
                    )
                } while (cursor.moveToNext())
            }
            encryptedSdkInstance.logger.log { buildV3CompletedMessage() }
        } catch (e: Throwable) {
            encryptedSdkInstance.logger.log(
                1,
                e,
                message = { buildV3ErrorMessage() },
            )
        } finally {
            // The cursor is closed in finally so it is released on both the success and the error
            // path.
            cursor?.close()
        }
    }

    private fun migrateInAppStatsTable() {
        var cursor: Cursor? = null
        try {
            encryptedSdkInstance.logger.log(message = { buildStatsStartMessage() })
            cursor = unencryptedDbAdapter.query(
                "INAPP_STATS",
                QueryParams(InAppStatsTable.projection, null),
            )
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    // Stat ids are kept the same way, through the -1 check in statToContentValues.
                    val statEntity: StatEntity = unencryptedMarshaller.readStat(cursor)
                    encryptedDbAdapter.insert(
                        "INAPP_STATS",
                        encryptedMarshaller.statToContentValues(statEntity),
                    )
                } while (cursor.moveToNext())
            }
            encryptedSdkInstance.logger.log { buildStatsCompletedMessage() }
        } catch (e: Throwable) {
            encryptedSdkInstance.logger.log(
                1,
                e,
                message = { buildStatsErrorMessage() },
            )
        } finally {
            cursor?.close()
        }
    }

    private fun buildV3StartMessage() = "$tag migrateInAppV3Table() : will migrate data"

    private fun buildV3CompletedMessage() = "$tag migrateInAppV3Table() : migration completed"

    private fun buildV3ErrorMessage() = "$tag migrateInAppV3Table() : "

    private fun buildStatsStartMessage() = "$tag migrateInAppStatsTable() : will migrate data"

    private fun buildStatsCompletedMessage() =
        "$tag migrateInAppStatsTable() : migration completed"

    private fun buildStatsErrorMessage() = "$tag migrateInAppStatsTable() : "
}
