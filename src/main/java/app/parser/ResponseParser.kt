/*
 * Parses JSON text into an AboutConfig with Gson, returning a default AboutConfig when parsing
 * fails.
 */
package app.parser

import about.config.AboutConfig
import com.google.gson.Gson

object ResponseParser {
    fun parseResponse(json: String): AboutConfig {
        // Whitespace-only input skips Gson entirely.
        if (json.isBlank()) {
            return AboutConfig()
        }

        return try {
            Gson().fromJson(json, AboutConfig::class.java)
        } catch (e: Exception) {
            AboutConfig()
        }
    }

}
