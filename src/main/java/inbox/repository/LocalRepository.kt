package inbox.repository

import messages.InboxData

/**
 * Handles all local data operations.
 */
interface LocalRepository {

    /**
     * Fetches the messages.
     */
    fun getMessages(): InboxData

    /**
     * Returns filtered messages based on the passed in tag
     */
    fun getMessagesByTag(msgTag: String): InboxData
}
