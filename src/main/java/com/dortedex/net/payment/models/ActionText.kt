/*
 * Holds an optional text and its color, mapped from JSON by Gson through the text_color key and
 * passed between Android components as a Parcelable.
 */
package com.dortedex.net.payment.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ActionText (
    val text: String? = null,
    @SerializedName("text_color")
    val textColor: String? = null
) : Parcelable {


    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(text)
        writeString(textColor)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActionText> = object : Parcelable.Creator<ActionText> {
            // Reads the two strings in the order writeToParcel wrote them, text then textColor;
            // swapping either side would mix the fields up.
            override fun createFromParcel(source: Parcel): ActionText = ActionText(
                source.readString(),
                source.readString()
            )
            override fun newArray(size: Int): Array<ActionText?> = arrayOfNulls(size)
        }
    }
}
