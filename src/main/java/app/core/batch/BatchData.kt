/*
 * Pairs a batch id with its JSON payload object.
 */
package app.core.batch

import org.json.JSONObject

data class BatchData(val batchId: String, val payload: JSONObject)
