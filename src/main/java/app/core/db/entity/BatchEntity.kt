/*
 * One stored batch; an id of -1 makes EntityMapper omit _id on write.
 */
package app.core.db.entity

import org.json.JSONObject

data class BatchEntity(val id: Long, val payload: JSONObject, val retryCount: Int)
