/*
 * One stats batch: its batch id and the stats JSON.
 */
package app.inapp.model

import org.json.JSONObject

class StatModel(val batchId: String, val stats: JSONObject)
