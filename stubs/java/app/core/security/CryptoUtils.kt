// Stand-in for the MoEngage SDK core's storage CryptoUtils (its security module is not served): storage encryption is
// off by default (StorageEncryptionConfig), so stored text is written and read back unchanged.
package app.core.security

import android.content.Context
import com.moengage.core.internal.model.SdkInstance

object CryptoUtils {
    fun encrypt(context: Context, sdkInstance: SdkInstance, text: String): String = text

    fun decrypt(context: Context, sdkInstance: SdkInstance, text: String): String = text
}
