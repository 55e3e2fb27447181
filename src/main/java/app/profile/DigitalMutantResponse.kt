/*
 * Response holding an image URL read from the JSON key "image_url", which defaults to null.
 */
package app.profile

import com.google.gson.annotations.SerializedName

data class DigitalMutantResponse(@SerializedName("image_url") val imageUrl: String? = null)
