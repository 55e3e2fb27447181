/*
 * Reads inbox messages through MoEInboxHelper for the SDK instance's id. A null result is replaced
 * with an empty InboxData that carries the instance's account metadata, so callers never receive
 * null.
 */
package inbox.repository

import android.content.Context
import com.moengage.inbox.core.MoEInboxHelper
import messages.InboxData
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.utils.CoreUtils

/**
 * Local Repository implementation that fetches data through [MoEInboxHelper].
 */
class LocalRepositoryImpl(private val context: Context, private val sdkInstance: SdkInstance) :
    LocalRepository {

    private val logTag = "InboxUi_4.1.0_LocalRepositoryImpl"

    override fun getMessages(): InboxData {
        return MoEInboxHelper.getInstance().fetchAllMessages(context, sdkInstance.instanceMeta.instanceId)
            ?: InboxData(CoreUtils.getAccountMeta(sdkInstance), emptyList())
    }

    /**
     * Uses the same empty-result fallback as getMessages, but fetches only the messages that match
     * msgTag.
     */
    override fun getMessagesByTag(msgTag: String): InboxData {
        return MoEInboxHelper.getInstance().fetchMessagesByTag(
            context, msgTag, sdkInstance.instanceMeta.instanceId
        ) ?: InboxData(CoreUtils.getAccountMeta(sdkInstance), emptyList())
    }
}
