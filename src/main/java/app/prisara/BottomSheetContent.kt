/*
 * Bottom-sheet text for Gson, which reads the button label from btn_text.
 */
package app.prisara

import com.google.gson.annotations.SerializedName

data class BottomSheetContent(
    val title: String,
    val message: String,
    @SerializedName("btn_text") val btnText: String
)
