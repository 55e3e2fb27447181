// Stand-in for the marketing SDK in-app module's identifier mapper (not served): the user's uid and
// identities as the meta sync request's identifiers.
package identity

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import state.notifier.UserStateData

object IdentifierMapper {
    fun identifiersToJson(uid: String?, identities: Map<String, String>?, previousUid: String?): JsonObject = JsonObject(buildMap {
        uid?.let { put("uid", JsonPrimitive(it)) }
        identities?.let { put("identities", JsonObject(it.mapValues { e -> JsonPrimitive(e.value) })) }
        previousUid?.let { put("previous_uid", JsonPrimitive(it)) }
    })

    internal fun userStateToJson(userStateData: UserStateData): JsonObject =
        identifiersToJson(userStateData.data.getString("uid"), userStateData.data.getMap("identities"), null)
}
