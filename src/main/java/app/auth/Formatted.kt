/*
 * Gson-parsed expired and countdown strings, both nullable and defaulting to empty in Kotlin
 * constructor calls.
 */
package app.auth

import com.google.gson.annotations.SerializedName

data class Formatted(

    @field:SerializedName("expired")
    val expired: String? = "",

    @field:SerializedName("countdown")
    val countdown: String? = ""
)
