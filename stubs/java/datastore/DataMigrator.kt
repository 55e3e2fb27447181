// Stand-in for the marketing SDK trigger evaluator's storage migration (not served): no campaign is stored, so
// there is nothing to move to the encrypted database.
package datastore

import android.content.Context
import com.moengage.core.internal.model.SdkInstance
import storage.DatabaseAdapter

class DataMigrator(
    context: Context,
    unencryptedSdkInstance: SdkInstance,
    encryptedSdkInstance: SdkInstance,
    unencryptedDbAdapter: DatabaseAdapter,
    encryptedDbAdapter: DatabaseAdapter
) {
    fun migrate() { }
}
