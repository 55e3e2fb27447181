/*
 * Converts rows to entities and back: the to...Entity methods build an entity from a Cursor, and
 * the to...Values methods fill ContentValues for a write. In each pair the same single column,
 * such as details, batch_data, value or stack_trace, is decrypted on read and encrypted on write,
 * while ids, names, hashes, times and counts stay plain; synced crashes have no such column.
 */
package app.data

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import app.core.db.entity.AttributeCacheEntity
import app.core.db.entity.BatchEntity
import app.core.db.entity.CrashDataEntity
import app.core.db.entity.DataPointEntity
import app.core.db.entity.KeyValueEntity
import app.core.db.entity.SyncedCrashEntity
import app.core.model.StoredAttribute
import app.core.security.CryptoUtils
import com.moengage.core.internal.model.SdkInstance
import org.json.JSONObject

// Rows are read by the column positions of the app.core.db.contract tables; stored payloads go through the instance's
// storage encryption.
internal class EntityMapper(private val context: Context, private val sdkInstance: SdkInstance) {

    /**
     * Both helpers hand this mapper's context and sdkInstance to CryptoUtils, so every read and
     * write here goes through the same instance.
     */
    private fun encrypt(text: String) = CryptoUtils.encrypt(context, sdkInstance, text)

    private fun decrypt(text: String) = CryptoUtils.decrypt(context, sdkInstance, text)

    fun toDataPointEntity(cursor: Cursor) =
        DataPointEntity(cursor.getLong(0), cursor.getLong(1), decrypt(cursor.getString(2)))

    fun toDataPointValues(entity: DataPointEntity) = ContentValues().apply {
        // An id of -1 marks an entity with no row yet; its values then carry no _id column.
        if (entity.id != -1L) put("_id", entity.id)
        put("gtime", entity.time)
        put("details", encrypt(entity.details))
    }

    /**
     * The decrypted text is parsed with JSONObject, which throws JSONException if the text is not
     * valid JSON.
     */
    fun toBatchEntity(cursor: Cursor) =
        BatchEntity(cursor.getLong(0), JSONObject(decrypt(cursor.getString(1))), cursor.getInt(2))

    fun toBatchValues(entity: BatchEntity) = ContentValues().apply {
        if (entity.id != -1L) put("_id", entity.id)
        put("batch_data", encrypt(entity.payload.toString()))
        put("retry_count", entity.retryCount)
    }

    /**
     * Position 0, _id, is skipped; only name and the decrypted value are kept.
     */
    fun toStoredAttribute(cursor: Cursor) = StoredAttribute(cursor.getString(1), decrypt(cursor.getString(2)))

    /**
     * No _id is written for attributes, whatever row they came from.
     */
    fun toStoredAttributeValues(attribute: StoredAttribute) = ContentValues().apply {
        put("name", attribute.name)
        put("value", encrypt(attribute.value))
    }

    fun toKeyValueEntity(cursor: Cursor) =
        KeyValueEntity(cursor.getLong(0), cursor.getString(1), decrypt(cursor.getString(2)), cursor.getLong(3))

    fun toKeyValueValues(entity: KeyValueEntity) = ContentValues().apply {
        if (entity.id != -1L) put("_id", entity.id)
        put("key", entity.key)
        put("value", encrypt(entity.value))
        put("timestamp", entity.timestamp)
    }

    /**
     * Positions 1 to 4 are read; _id is dropped from the entity.
     */
    fun toAttributeCacheEntity(cursor: Cursor) = AttributeCacheEntity(
        cursor.getString(1), decrypt(cursor.getString(2)), cursor.getLong(3), cursor.getString(4)
    )

    fun toAttributeCacheValues(entity: AttributeCacheEntity) = ContentValues().apply {
        put("name", entity.name)
        put("value", encrypt(entity.value))
        put("last_tracked_time", entity.lastTrackedTime)
        put("datatype", entity.dataType)
    }

    /**
     * Only the stack trace is decrypted; the crash hash is read as stored.
     */
    fun toCrashDataEntity(cursor: Cursor) =
        CrashDataEntity(cursor.getLong(0), cursor.getString(1), decrypt(cursor.getString(2)), cursor.getLong(3))

    fun toCrashDataValues(entity: CrashDataEntity) = ContentValues().apply {
        if (entity.id != -1L) put("_id", entity.id)
        put("crash_hash", entity.crashHash)
        put("stack_trace", encrypt(entity.stackTrace))
        put("timestamp", entity.timestamp)
    }

    /**
     * Nothing is decrypted here, matching toSyncedCrashValues, which encrypts nothing.
     */
    fun toSyncedCrashEntity(cursor: Cursor) = SyncedCrashEntity(cursor.getLong(0), cursor.getString(1), cursor.getLong(2))

    fun toSyncedCrashValues(entity: SyncedCrashEntity) = ContentValues().apply {
        if (entity.id != -1L) put("_id", entity.id)
        put("crash_hash", entity.crashHash)
        put("timestamp", entity.timestamp)
    }
}
