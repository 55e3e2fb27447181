/*
 * Stores recorded collection events, such as touches, goals, errors and screen starts, in one
 * SQLite table and reads them back per screen. On write, toAbstractDXACollection turns each typed
 * collection into a plain DXACollection whose data is a JSON string. toContentValues then passes
 * its offset, type and data through encryptLong and encryptString, and the insert method adds the
 * encrypted screen id; the row id comes from AUTOINCREMENT. On read, rows whose encrypted screen
 * id matches are decrypted in fromCursor and mapped back to typed subclasses by their type string,
 * so the two mapping functions must cover the same types. Inserts and deletes run inside
 * transactions, so a failure leaves the table unchanged.
 */
package com.zalbetia.dxa.data.dao.impl

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.zalbetia.dxa.common.entity.AppError
import com.zalbetia.dxa.common.entity.AppMiscellaneous
import com.zalbetia.dxa.common.entity.Attention
import com.zalbetia.dxa.common.entity.Crash
import com.zalbetia.dxa.common.entity.CustomDimension
import com.zalbetia.dxa.common.entity.DXACollection
import com.zalbetia.dxa.common.entity.DXACollectionAppError
import com.zalbetia.dxa.common.entity.DXACollectionAppMisc
import com.zalbetia.dxa.common.entity.DXACollectionCrash
import com.zalbetia.dxa.common.entity.DXACollectionDimension
import com.zalbetia.dxa.common.entity.DXACollectionEndScreen
import com.zalbetia.dxa.common.entity.DXACollectionFieldView
import com.zalbetia.dxa.common.entity.DXACollectionFieldViewError
import com.zalbetia.dxa.common.entity.DXACollectionFormMeta
import com.zalbetia.dxa.common.entity.DXACollectionFormView
import com.zalbetia.dxa.common.entity.DXACollectionFormViewError
import com.zalbetia.dxa.common.entity.DXACollectionGoal
import com.zalbetia.dxa.common.entity.DXACollectionHttpError
import com.zalbetia.dxa.common.entity.DXACollectionImages
import com.zalbetia.dxa.common.entity.DXACollectionNetwork
import com.zalbetia.dxa.common.entity.DXACollectionPerformance
import com.zalbetia.dxa.common.entity.DXACollectionPlaceHolder
import com.zalbetia.dxa.common.entity.DXACollectionSamplingStatus
import com.zalbetia.dxa.common.entity.DXACollectionScrollAttention
import com.zalbetia.dxa.common.entity.DXACollectionStartScreen
import com.zalbetia.dxa.common.entity.DXACollectionTouchEnd
import com.zalbetia.dxa.common.entity.DXACollectionTouchMove
import com.zalbetia.dxa.common.entity.DXACollectionTouchStart
import com.zalbetia.dxa.common.entity.FieldView
import com.zalbetia.dxa.common.entity.FieldViewError
import com.zalbetia.dxa.common.entity.FormMeta
import com.zalbetia.dxa.common.entity.FormView
import com.zalbetia.dxa.common.entity.FormViewError
import com.zalbetia.dxa.common.entity.Goal
import com.zalbetia.dxa.common.entity.HttpError
import com.zalbetia.dxa.common.entity.Image
import com.zalbetia.dxa.common.entity.Network
import com.zalbetia.dxa.common.entity.Performance
import com.zalbetia.dxa.common.entity.SamplingStatus
import com.zalbetia.dxa.common.entity.StartScreen
import com.zalbetia.dxa.common.entity.TouchEvent
import com.zalbetia.dxa.common.entity.DXACollectionKt.jsonSerializer
import com.zalbetia.dxa.common.enums.CollectionDataType
import com.zalbetia.dxa.data.crypto.encryptor.Encryptor
import com.zalbetia.dxa.data.dao.CollectionDao
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/**
 * An implementation of the `CollectionDao` interface using the sqLite db.
 */
internal class CollectionDaoSqlite(
    override val database: SQLiteDatabase,
    override val encryptor: Encryptor,
    override val dbKey: String
) : CollectionDao {

    /**
     * With isDebug false, every name below takes its short form: the table is CO with columns CO1
     * to CO5, and the readable names are used only when isDebug is true. Switching the flag
     * changes the table and column names, so rows written under one setting are not found under
     * the other.
     */
    companion object {
        private val isDebug = false
        private val TABLE_NAME = if (isDebug) "COLLECTION" else "CO"
        /**
         * The id column is the only one holding a plain INTEGER. It is the autoincrement row key
         * that fromCursor returns as the collection id and that removeCollectionsByIds matches
         * against.
         */
        private val ID_COLUMN_NAME = if (isDebug) "ID" else "CO1"
        /**
         * In the create statement this name is wrapped in double quotes, so SQLite reads it as a
         * column identifier even when it is the keyword OFFSET.
         */
        private val OFFSET_COLUMN_NAME = if (isDebug) "OFFSET" else "CO2"
        private val TYPE_COLUMN_NAME = if (isDebug) "TYPE" else "CO3"
        private val DATA_COLUMN_NAME = if (isDebug) "DATA" else "CO4"
        /**
         * Holds the encrypted screen id added by addCollection and addCollections. It is the only
         * filter used by getCollections, and fromCursor never reads it.
         */
        private val SCREEN_ID_COLUMN_NAME = if (isDebug) "SCREEN_ID" else "CO5"

        /**
         * The SQL statement to create the collection table.
         */
        val createTable = """
                CREATE TABLE IF NOT EXISTS $TABLE_NAME (
                    $ID_COLUMN_NAME INTEGER PRIMARY KEY AUTOINCREMENT,
                    "$OFFSET_COLUMN_NAME" TEXT,
                    $TYPE_COLUMN_NAME TEXT,
                    $DATA_COLUMN_NAME TEXT,
                    $SCREEN_ID_COLUMN_NAME TEXT
                )
        """.trimIndent()
    }

    /***
     * Converts a typed collection into the generic DXACollection container
     * whose data is the serialized JSON string stored in the db.
     */
    private fun toAbstractDXACollection(collection: DXACollection): DXACollection {
        // For every typed subclass this keeps id and o, sets t to the matching CollectionDataType
        // value and encodes d with jsonSerializer using that type's serializer, so the result
        // carries a String in d. Example: a DXACollectionGoal with offset 120 becomes
        // DXACollection(id, 120, GOAL.value, the Goal's JSON text).
        fun createGenericDXACollection(collection: DXACollection): DXACollection {
            // Each subclass matches its own is-branch, and a plain DXACollection falls through to
            // else. The screen-end branch stores d as it is rather than encoding it, and
            // toTypedDXACollection reads it back with a plain String cast, so its data must
            // already be a String.
            return when (collection) {
                is DXACollectionStartScreen -> DXACollection(
                    collection.id,
                    collection.o,
                    CollectionDataType.SCREEN_START.value,
                    jsonSerializer.encodeToString(StartScreen.serializer(), collection.d)
                )
                is DXACollectionAppMisc -> DXACollection(
                    collection.id,
                    collection.o,
                    CollectionDataType.APP_MISC.value,
                            jsonSerializer.encodeToString(AppMiscellaneous.serializer(), collection.d)
                )
                is DXACollectionTouchStart -> DXACollection(
                    collection.id,
                    collection.o,
                    CollectionDataType.TOUCH_BEGIN.value,
                                jsonSerializer.encodeToString(ListSerializer(TouchEvent.serializer()), collection.d)
                )
                is DXACollectionTouchMove -> DXACollection(
                    collection.id,
                    collection.o,
                    CollectionDataType.TOUCH_MOVE.value,
                                jsonSerializer.encodeToString(ListSerializer(TouchEvent.serializer()), collection.d)
                )
                is DXACollectionTouchEnd -> DXACollection(
                    collection.id,
                    collection.o,
                    CollectionDataType.TOUCH_END.value,
                                jsonSerializer.encodeToString(ListSerializer(TouchEvent.serializer()), collection.d)
                )
                is DXACollectionEndScreen -> DXACollection(
                    collection.id,
                    collection.o,
                    CollectionDataType.SCREEN_END.value,
                    collection.d
                )
                is DXACollectionGoal -> DXACollection(
                    collection.id,
                    collection.o,
                    CollectionDataType.GOAL.value,
                            jsonSerializer.encodeToString(Goal.serializer(), collection.d)
                )
                is DXACollectionDimension -> DXACollection(
                    collection.id,
                    collection.o,
                    CollectionDataType.DIMENSION.value,
                                jsonSerializer.encodeToString(CustomDimension.serializer(), collection.d)
                )
                is DXACollectionPerformance -> DXACollection(
                    collection.id,
                    collection.o,
                    CollectionDataType.PERFORMANCE.value,
                                jsonSerializer.encodeToString(Performance.serializer(), collection.d)
                )
                is DXACollectionFormMeta -> DXACollection(
                    collection.id,
                    collection.o,
                    CollectionDataType.FORM_META.value,
                                jsonSerializer.encodeToString(FormMeta.serializer(), collection.d)
                )
                is DXACollectionFormView -> DXACollection(
                    collection.id,
                    collection.o,
                    CollectionDataType.FORM_VIEW.value,
                                jsonSerializer.encodeToString(FormView.serializer(), collection.d)
                )
                is DXACollectionFieldView -> DXACollection(
                    collection.id,
                    collection.o,
                    CollectionDataType.FIELD_VIEW.value,
                                jsonSerializer.encodeToString(FieldView.serializer(), collection.d)
                )
                is DXACollectionFormViewError -> DXACollection(
                    collection.id,
                    collection.o,
                    CollectionDataType.FORM_VIEW_ERROR.value,
                                jsonSerializer.encodeToString(FormViewError.serializer(), collection.d)
                )
                is DXACollectionFieldViewError -> DXACollection(
                    collection.id,
                    collection.o,
                    CollectionDataType.FIELD_VIEW_ERROR.value,
                                jsonSerializer.encodeToString(FieldViewError.serializer(), collection.d)
                )
                is DXACollectionSamplingStatus -> DXACollection(
                    collection.id,
                    collection.o,
                    CollectionDataType.SAMPLING_STATUS.value,
                                jsonSerializer.encodeToString(SamplingStatus.serializer(), collection.d)
                )
                is DXACollectionScrollAttention -> DXACollection(
                    collection.id,
                    collection.o,
                    CollectionDataType.SCROLL_ATTENTION.value,
                                jsonSerializer.encodeToString(ListSerializer(Attention.serializer()), collection.d)
                )

                is DXACollectionCrash -> DXACollection(
                    collection.id,
                    collection.o,
                    CollectionDataType.CRASH.value,
                                jsonSerializer.encodeToString(Crash.serializer(), collection.d)
                )

                is DXACollectionHttpError -> DXACollection(
                    collection.id,
                    collection.o,
                    CollectionDataType.HTTP_ERROR.value,
                                jsonSerializer.encodeToString(HttpError.serializer(), collection.d)
                )

                is DXACollectionAppError -> DXACollection(
                    collection.id,
                    collection.o,
                    CollectionDataType.APP_ERROR.value,
                                jsonSerializer.encodeToString(AppError.serializer(), collection.d)
                )

                is DXACollectionNetwork -> DXACollection(
                    collection.id,
                    collection.o,
                    CollectionDataType.NETWORK.value,
                                jsonSerializer.encodeToString(Network.serializer(), collection.d)
                )

                is DXACollectionImages -> DXACollection(
                    collection.id,
                    collection.o,
                    CollectionDataType.IMAGES.value,
                                jsonSerializer.encodeToString(ListSerializer(Image.serializer()), collection.d)
                )

                is DXACollectionPlaceHolder -> DXACollection(
                    collection.id,
                    collection.o,
                    CollectionDataType.PLACEHOLDER.value,
                                jsonSerializer.encodeToString(Boolean.serializer(), collection.d)
                )

                else -> {
                    // A plain DXACollection is accepted only when t names one of the three touch
                    // types and d holds the raw list of TouchEvent; it is then encoded the same
                    // way as the typed touch branches. Any other plain collection is rejected,
                    // including one whose d is already a JSON string.
                    if(collection.t in listOf(
                            CollectionDataType.TOUCH_BEGIN.value,
                            CollectionDataType.TOUCH_MOVE.value,
                            CollectionDataType.TOUCH_END.value
                        )) {
                        // The cast only checks that d is a List. Because of type erasure, the
                        // elements are checked as TouchEvent only when the serializer reads them,
                        // so a list of other objects fails during encoding rather than at the
                        // cast.
                        @Suppress("UNCHECKED_CAST")
                        return DXACollection(
                            collection.id,
                            collection.o,
                            collection.t,
                                jsonSerializer.encodeToString(ListSerializer(
                                    TouchEvent.serializer()
                                ), collection.d as List<TouchEvent>)
                        )
                    } else {
                        // Thrown for any other type value. It leaves addCollection before any
                        // transaction is opened, and leaves addCollections from inside its
                        // transaction, which then rolls back.
                        throw IllegalArgumentException(
                            "CollectionDao::toTypedDXACollection Unknown CollectionDataType(${collection.t}): $collection"
                                        )
                    }
                }
            }
        }

        // The id copied into the generic collection is never written by toContentValues, so every
        // stored row gets a fresh id from AUTOINCREMENT whatever id the caller set.
        return createGenericDXACollection(collection)
    }

    /**
     * Precondition: d must be a String, which holds for results of toAbstractDXACollection. A
     * typed collection passed in directly fails the cast with ClassCastException. Neither the id
     * nor the screen id is put here: the id comes from the table and the screen id is added by the
     * inserting method.
     */
    override fun DXACollection.toContentValues(): ContentValues {
        val res = ContentValues()

        // The offset goes through encryptLong and is stored as text, matching the TEXT column and
        // the decryptLong call in fromCursor.
        res.put(OFFSET_COLUMN_NAME, encryptLong(this.o))
        // The type string is encrypted too, so SQL cannot filter rows by type; the type is known
        // only after fromCursor decrypts it.
        res.put(TYPE_COLUMN_NAME, encryptString(this.t))
        res.put(
            DATA_COLUMN_NAME,
            encryptString(this.d as String)
        )

        return res
    }

    /**
     * The conversion runs before beginTransaction, so a serialization or unknown-type error is
     * thrown before any transaction is opened.
     */
    override suspend fun addCollection(screenId: Long, collection: DXACollection) {
        val abstractCollection = toAbstractDXACollection(collection)
        try {
            database.beginTransaction()

            // insertOrThrow throws SQLException on failure instead of returning -1. The finally
            // block then ends the transaction without setTransactionSuccessful having run, so
            // nothing is committed.
            database.insertOrThrow(
                TABLE_NAME,
                null,
                abstractCollection.toContentValues().apply {
                    // The screen id is encrypted with the same encryptLong used for the selection
                    // argument in getCollections. Lookups match only if encryptLong returns the
                    // same text for the same id on every call.
                    this.put(SCREEN_ID_COLUMN_NAME, encryptLong(screenId))
                })

            database.setTransactionSuccessful()
        } finally {
            // endTransaction commits only if setTransactionSuccessful was reached; otherwise it
            // rolls back the insert.
            database.endTransaction()
        }
    }

    /**
     * All rows are inserted in one transaction, so the list is stored whole or not at all, and
     * every row gets the same screenId. Example: with three collections where the second has an
     * unknown type, the first insert happens, conversion of the second throws, and the finally
     * block rolls back the first, leaving the table unchanged. An empty list commits an empty
     * transaction and adds no rows.
     */
    override suspend fun addCollections(screenId: Long, collections: List<DXACollection>) {
        try {
            database.beginTransaction()

            // Unlike in addCollection, each element is converted inside the open transaction,
            // which is what lets a conversion error undo earlier inserts.
            collections.forEach { col ->
                val abstractCollection = toAbstractDXACollection(col)
                database.insertOrThrow(TABLE_NAME, null, abstractCollection.toContentValues().apply {
                    this.put(SCREEN_ID_COLUMN_NAME, encryptLong(screenId))
                })
            }

            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

        /***
         * Converts the generic DXACollection container read from the db back into
         * the typed collection matching its type, deserializing the JSON data.
         */
        private fun toTypedDXACollection(collection: DXACollection): DXACollection {

            // This is the inverse of toAbstractDXACollection. It compares t against each
            // CollectionDataType value in turn and decodes d with the serializer used on write.
            // The typed constructors take (id, data, offset, type), while DXACollection takes (id,
            // offset, type, data). Example: a row read as (7, 120, GOAL.value, the Goal's JSON)
            // becomes DXACollectionGoal(7, decoded Goal, 120, GOAL.value).
            fun createTypedDXACollectionFromType(collection: DXACollection): DXACollection {
                return when {
                    // Screen-end data is only cast, not decoded, because the write side stored it
                    // without encoding.
                    collection.t == CollectionDataType.SCREEN_END.value -> DXACollectionEndScreen(
                        collection.id,
                        collection.d as String,
                        collection.o,
                        CollectionDataType.SCREEN_END.value
                    )
                    // decodeFromString throws a SerializationException when the stored JSON does
                    // not fit the serializer. It is not caught here or in getCollections.
                    collection.t == CollectionDataType.SCREEN_START.value -> DXACollectionStartScreen(
                        collection.id,
                        jsonSerializer.decodeFromString(StartScreen.serializer(), collection.d as String),
                        collection.o,
                        CollectionDataType.SCREEN_START.value
                    )
                    collection.t == CollectionDataType.APP_MISC.value -> DXACollectionAppMisc(
                        collection.id,
                        jsonSerializer.decodeFromString(AppMiscellaneous.serializer(), collection.d as String),
                        collection.o,
                        CollectionDataType.APP_MISC.value
                    )
                    // The three touch types share one list serializer, so only t tells a
                    // touch-begin row apart from a move or end row.
                    collection.t == CollectionDataType.TOUCH_BEGIN.value -> DXACollectionTouchStart(
                        collection.id,
                        jsonSerializer.decodeFromString(ListSerializer(
                                                TouchEvent.serializer()
                                            ), collection.d as String),
                        collection.o,
                        CollectionDataType.TOUCH_BEGIN.value
                    )
                    collection.t == CollectionDataType.TOUCH_MOVE.value -> DXACollectionTouchMove(
                        collection.id,
                        jsonSerializer.decodeFromString(ListSerializer(
                                                TouchEvent.serializer()
                                            ), collection.d as String),
                        collection.o,
                        CollectionDataType.TOUCH_MOVE.value
                    )
                    collection.t == CollectionDataType.TOUCH_END.value -> DXACollectionTouchEnd(
                        collection.id,
                        jsonSerializer.decodeFromString(ListSerializer(
                                                TouchEvent.serializer()
                                            ), collection.d as String),
                        collection.o,
                        CollectionDataType.TOUCH_END.value
                    )
                    collection.t == CollectionDataType.GOAL.value -> DXACollectionGoal(
                        collection.id,
                        jsonSerializer.decodeFromString(Goal.serializer(), collection.d as String),
                        collection.o,
                        CollectionDataType.GOAL.value
                    )
                    collection.t == CollectionDataType.DIMENSION.value -> DXACollectionDimension(
                        collection.id,
                        jsonSerializer.decodeFromString(CustomDimension.serializer(), collection.d as String),
                        collection.o,
                        CollectionDataType.DIMENSION.value
                    )
                    collection.t == CollectionDataType.PERFORMANCE.value -> DXACollectionPerformance(
                        collection.id,
                        jsonSerializer.decodeFromString(Performance.serializer(), collection.d as String),
                        collection.o,
                        CollectionDataType.PERFORMANCE.value
                    )
                    collection.t == CollectionDataType.FORM_META.value -> DXACollectionFormMeta(
                        collection.id,
                        jsonSerializer.decodeFromString(FormMeta.serializer(), collection.d as String),
                        collection.o,
                        CollectionDataType.FORM_META.value
                    )
                    collection.t == CollectionDataType.FORM_VIEW.value -> DXACollectionFormView(
                        collection.id,
                        jsonSerializer.decodeFromString(FormView.serializer(), collection.d as String),
                        collection.o,
                        CollectionDataType.FORM_VIEW.value
                    )
                    collection.t == CollectionDataType.FIELD_VIEW.value -> DXACollectionFieldView(
                        collection.id,
                        jsonSerializer.decodeFromString(FieldView.serializer(), collection.d as String),
                        collection.o,
                        CollectionDataType.FIELD_VIEW.value
                    )
                    collection.t == CollectionDataType.FORM_VIEW_ERROR.value -> DXACollectionFormViewError(
                        collection.id,
                        jsonSerializer.decodeFromString(FormViewError.serializer(), collection.d as String),
                        collection.o,
                        CollectionDataType.FORM_VIEW_ERROR.value
                    )
                    collection.t == CollectionDataType.FIELD_VIEW_ERROR.value -> DXACollectionFieldViewError(
                        collection.id,
                        jsonSerializer.decodeFromString(FieldViewError.serializer(), collection.d as String),
                        collection.o,
                        CollectionDataType.FIELD_VIEW_ERROR.value
                    )
                    collection.t == CollectionDataType.SAMPLING_STATUS.value -> DXACollectionSamplingStatus(
                        collection.id,
                        jsonSerializer.decodeFromString(SamplingStatus.serializer(), collection.d as String),
                        collection.o,
                        CollectionDataType.SAMPLING_STATUS.value
                    )
                    collection.t == CollectionDataType.SCROLL_ATTENTION.value -> DXACollectionScrollAttention(
                        collection.id,
                        jsonSerializer.decodeFromString(ListSerializer(
                                                Attention.serializer()
                                            ), collection.d as String),
                        collection.o,
                        CollectionDataType.SCROLL_ATTENTION.value
                    )
                    collection.t == CollectionDataType.CRASH.value -> DXACollectionCrash(
                        collection.id,
                        jsonSerializer.decodeFromString(Crash.serializer(), collection.d as String),
                        collection.o,
                        CollectionDataType.CRASH.value
                    )
                    collection.t == CollectionDataType.HTTP_ERROR.value -> DXACollectionHttpError(
                        collection.id,
                        jsonSerializer.decodeFromString(HttpError.serializer(), collection.d as String),
                        collection.o,
                        CollectionDataType.HTTP_ERROR.value
                    )
                    collection.t == CollectionDataType.APP_ERROR.value -> DXACollectionAppError(
                        collection.id,
                        jsonSerializer.decodeFromString(AppError.serializer(), collection.d as String),
                        collection.o,
                        CollectionDataType.APP_ERROR.value
                    )
                    collection.t == CollectionDataType.NETWORK.value -> DXACollectionNetwork(
                        collection.id,
                        jsonSerializer.decodeFromString(Network.serializer(), collection.d as String),
                        collection.o,
                        CollectionDataType.NETWORK.value
                    )
                    collection.t == CollectionDataType.IMAGES.value -> DXACollectionImages(
                        collection.id,
                        jsonSerializer.decodeFromString(ListSerializer(Image.serializer()), collection.d as String),
                        collection.o,
                        CollectionDataType.IMAGES.value
                    )
                    // Placeholder data is a single Boolean encoded as JSON, so the stored string
                    // is the JSON literal true or false.
                    collection.t == CollectionDataType.PLACEHOLDER.value -> DXACollectionPlaceHolder(
                        collection.id,
                        jsonSerializer.decodeFromString(Boolean.serializer(), collection.d as String),
                        collection.o,
                        CollectionDataType.PLACEHOLDER.value
                    )
                    else -> {
                        // Reached when the decrypted type matches no branch. getCollections does
                        // not catch it, so one such row makes the whole read fail.
                        throw IllegalArgumentException("CollectionDao::toTypedDXACollection Unknown type(${collection.t}): $collection")
                    }
                }
            }


            // A type that gets a branch on the write side but none here can be stored but never
            // read back, so the two when blocks must be kept in step.
            return createTypedDXACollectionFromType(collection)
        }

        @Suppress("DEPRECATION")
        override fun fromCursor(cursor: Cursor?): DXACollection {
            // Reads the row the cursor is currently on. Callers must have moved it onto a row
            // first, as getCollections does with moveToNext.
            cursor?.apply {
                // The id is read as a plain long because the INTEGER primary key is never
                // encrypted.
                val rowId = getLong(cursor.getColumnIndex(ID_COLUMN_NAME))
                // Offset, type and data are stored encrypted and must be decrypted with the
                // counterparts of the calls used in toContentValues. The screen id column is not
                // read at all.
                val decryptedOffset = decryptLong(getString(cursor.getColumnIndex(OFFSET_COLUMN_NAME)))
                val decryptedType = decryptString(getString(cursor.getColumnIndex(TYPE_COLUMN_NAME)))
                val decryptedData = decryptString(getString(cursor.getColumnIndex(DATA_COLUMN_NAME)))
                // The row is first built as a generic collection with string data, then mapped to
                // its typed subclass by toTypedDXACollection.
                return toTypedDXACollection(DXACollection(rowId, decryptedOffset, decryptedType, decryptedData))
            }
            // Reached only for a null cursor, because for a non-null cursor the return inside
            // apply leaves fromCursor.
            throw IllegalArgumentException("CollectionDaoSqlite::fromCursor Cursor is null")
        }

        /**
         * Returns every stored collection for one screen, each as its typed subclass, or an empty
         * list when the screen has no rows.
         */
        override suspend fun getCollections(screenId: Long): List<DXACollection> {

            // Passing null for the columns selects all of them, so fromCursor finds every column
            // it looks up. No ORDER BY is given, so rows come back in whatever order SQLite
            // returns them.
            return database.query(
                TABLE_NAME,
                null,
                "$SCREEN_ID_COLUMN_NAME = ?",
                arrayOf(encryptLong(screenId)),
                null,
                null,
                null).use {
                    // use closes the cursor even when fromCursor throws part-way through the rows.
                    ArrayList<DXACollection>().apply {
                        // A fresh cursor starts before the first row, so moveToNext both advances
                        // and ends the loop. With no rows, the loop body never runs.
                        while (it.moveToNext()) {
                            add(fromCursor(it))
                        }
                    }
            }
        }

        /**
         * Deletes rows by their plain row ids, which is the id that fromCursor returned, all
         * inside one transaction.
         */
        override suspend fun removeCollectionsByIds(ids: List<Long>) {
            database.apply {
                try {
                    beginTransaction()

                    // Runs one DELETE per id. Example: ids [5, 9] issue two deletes with arguments
                    // "5" and "9". An id that is not present, or that appears twice, deletes
                    // nothing more.
                    ids.forEach { id ->
                        delete(TABLE_NAME, "$ID_COLUMN_NAME = ?", arrayOf(id.toString()))
                    }

                    // Without this call, endTransaction rolls back every delete. An exception from
                    // any delete skips it, so either all listed rows go or none do.
                    setTransactionSuccessful()
                } finally {
                    // Runs on success and on failure, so the transaction opened by
                    // beginTransaction is always ended and an empty id list commits nothing.
                    endTransaction()
                }
            }
        }
}
