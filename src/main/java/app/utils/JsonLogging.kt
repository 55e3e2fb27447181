package app.utils

import logging.Logger
import org.json.JSONArray

// Writes the array to the verbose log under the caller's tag.
fun arrayToString(tag: String, jsonArray: JSONArray) = Logger.log(5) { "$tag ${jsonArray.toString(2)}" }
