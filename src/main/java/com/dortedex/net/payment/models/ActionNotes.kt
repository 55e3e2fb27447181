/*
 * Holds display data for a note, made of icon, background and text, plus optional action text and
 * redirection, and parcels it by hand. writeToParcel writes the three strings, then, for each
 * nested object, a 0/1 presence flag followed by that object's own fields. The creator reads back
 * in exactly that order, so the two must change together or fields will shift.
 */
package com.dortedex.net.payment.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ActionNotes(
    val icon: String? = null,
    val background: String? = null,
    val text: String? = null,
    @SerializedName("action_text") val actionText: ActionText? = null,
    val redirection: Redirection? = null,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(icon)
        out.writeString(background)
        out.writeString(text)
        // A flag of 0 makes the creator return null for this field and skip the nested read.
        if (actionText == null) out.writeInt(0)
        else {
            out.writeInt(1)
            actionText.writeToParcel(out, flags)
        }
        if (redirection == null) out.writeInt(0)
        else {
            out.writeInt(1)
            redirection.writeToParcel(out, flags)
        }
    }

    class ActionNotesCreator : Parcelable.Creator<ActionNotes> {
        override fun createFromParcel(parcel: Parcel) = ActionNotes(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt()
                .let { if (it == 0) null else ActionText.CREATOR.createFromParcel(parcel) },
            parcel.readInt()
                .let { if (it == 0) null else Redirection.CREATOR.createFromParcel(parcel) })

        override fun newArray(size: Int) = arrayOfNulls<ActionNotes>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActionNotes> = ActionNotesCreator()
    }
}
