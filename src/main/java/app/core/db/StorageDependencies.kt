package app.core.db

import app.data.KeyValueStore
import preferences.Preference
import storage.DatabaseAdapter

/**
 * Holds the storage dependencies.
 */
internal class StorageDependencies(
    val preference: Preference,
    val dbAdapter: DatabaseAdapter,
    val keyValueStore: KeyValueStore
)
