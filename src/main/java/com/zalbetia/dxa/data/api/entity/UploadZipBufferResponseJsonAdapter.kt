/*
 * Converts UploadZipBufferResponse to and from a JSON object holding one "status" key. Reading
 * matches names against the options table and hands values to a String adapter from the given
 * Moshi, and writing emits the same key.
 */
package com.zalbetia.dxa.data.api.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class UploadZipBufferResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UploadZipBufferResponse>() {
  /**
   * selectName returns 0 for "status" and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "status")

  override fun fromJson(reader: JsonReader): UploadZipBufferResponse {
    var status: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null here throws instead of being stored.
          status = stringAdapter.fromJson(reader) ?: throw unexpectedNull("status", "status",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both keeps the reader aligned on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key leaves status null, so missingProperty throws.
    return UploadZipBufferResponse(
        status = status ?: throw missingProperty("status", "status", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UploadZipBufferResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("UploadZipBufferResponse").append(')') }
}
