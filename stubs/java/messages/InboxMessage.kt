// Stand-in for the marketing SDK inbox's message model (not served): one message with its notification
// payload and read flag.
package messages

import org.json.JSONObject

class InboxMessage(val id: Long, private val payload: JSONObject, var readStatus: Boolean) {
    fun getPayload(): JSONObject = payload

    override fun toString(): String = "InboxMessage(id=$id, readStatus=$readStatus, payload=$payload)"
}
