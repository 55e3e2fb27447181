/*
 * Keeps string values by key in the KEY_VALUE_STORE table. putValue first looks the key up with
 * getValue. If a row exists, it rewrites that row, reusing its id, with the new value and a fresh
 * timestamp; otherwise it inserts a new row with id -1. Any value is stored as its toString()
 * text. Read and write failures are logged and swallowed, so get returns null and put does nothing
 * on error, while deleteValue has no such guard.
 */
package app.data

import storage.DatabaseAdapter
import app.core.db.contract.KeyValueStoreTable
import utils.TimeUtils
import com.moengage.core.internal.model.SdkInstance
import android.content.Context
import android.database.Cursor
import app.core.db.QueryParams
import app.core.db.WhereClause
import app.core.db.entity.KeyValueEntity

internal class KeyValueStore(
    context: Context,
    private val dbAdapter: DatabaseAdapter,
    private val sdkInstance: SdkInstance
) {
    private val logTag = "Core_KeyValueStore"
    private val mapper = EntityMapper(context, sdkInstance)

    fun putValue(key: String, value: Any) {
        try {
            // A failed lookup also returns null, so a read error leads to an insert rather than an
            // update.
            val storeEntity = getValue(key)
            if (storeEntity != null) {
                val keyValueEntity = KeyValueEntity(
                    id = storeEntity.id,
                    key = key,
                    value = value.toString(),
                    timestamp = TimeUtils.currentTimeMillis()
                )
                // The update matches rows on the key column, so every row holding this key
                // receives the new value.
                updateValue(keyValueEntity)
            } else {
                insertValue(key, value)
            }
        } catch (throwable: Throwable) {
            sdkInstance.logger.log(1, throwable) {
                "$logTag put() : "
            }
        }
    }

    fun getValue(key: String): KeyValueEntity? {
        var cursor: Cursor? = null
        return try {
            cursor = dbAdapter.query(
                "KEY_VALUE_STORE",
                QueryParams(
                    KeyValueStoreTable.columns(),
                    WhereClause("key = ? ", arrayOf(key))
                )
            )
            // When several rows share one key, only the first row the cursor returns is mapped.
            if (cursor != null && cursor.moveToFirst()) {
                mapper.toKeyValueEntity(cursor)
            } else {
                null
            }
        } catch (throwable: Throwable) {
            sdkInstance.logger.log(1, throwable) {
                "$logTag get() : "
            }
            null
        } finally {
            cursor?.close()
        }
    }

    fun deleteValue(key: String) {
        // Unlike the other methods, exceptions from this delete reach the caller.
        dbAdapter.delete(
            "KEY_VALUE_STORE",
            WhereClause("key = ?", arrayOf(key))
        )
    }

    private fun updateValue(data: KeyValueEntity) {
        try {
            val values = mapper.toKeyValueValues(data)
            dbAdapter.update(
                "KEY_VALUE_STORE",
                values,
                WhereClause("key = ? ", arrayOf(data.key))
            )
        } catch (throwable: Throwable) {
            sdkInstance.logger.log(1, throwable) {
                "$logTag update() : "
            }
        }
    }

    private fun insertValue(key: String, value: Any) {
        try {
            val keyValueEntity = KeyValueEntity(
                id = -1,
                key = key,
                value = value.toString(),
                timestamp = TimeUtils.currentTimeMillis()
            )
            val values = mapper.toKeyValueValues(keyValueEntity)
            dbAdapter.insert("KEY_VALUE_STORE", values)
        } catch (throwable: Throwable) {
            sdkInstance.logger.log(1, throwable) {
                "$logTag insert() : "
            }
        }
    }
}
