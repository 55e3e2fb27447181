/*
 * Registers the trigger evaluator as an SDK module. It reports a single module info entry and, on
 * database migration, passes both SDK instances and both database adapters to
 * EvaluatorFacade.migrateData.
 */
package app.trigger

import com.moengage.core.internal.model.SdkInstance
import storage.DatabaseAdapter
import module.SdkModule
import model.ModuleInfo
import android.content.Context

internal class TriggerEvaluatorModule : SdkModule {
    override fun getModuleInfo(): List<ModuleInfo> {
        val triggerModuleInfo = ModuleInfo(
            "trigger-evaluator",
            "2.1.0",
            true
        )
        return listOf(triggerModuleInfo)
    }

    override fun onDatabaseMigration(
        context: Context,
        unencryptedSdkInstance: SdkInstance,
        encryptedSdkInstance: SdkInstance,
        unencryptedDbAdapter: DatabaseAdapter,
        encryptedDbAdapter: DatabaseAdapter
    ) {
        // Arguments pass through unchanged and in the same order; this class does no migration
        // work itself.
        EvaluatorFacade.migrateData(
            context,
            unencryptedSdkInstance,
            encryptedSdkInstance,
            unencryptedDbAdapter,
            encryptedDbAdapter
        )
    }
}
