/*
 * Carries a payment package detail response and moves it between Android components through a
 * Parcel. The required header is written first with no flag, and each optional part follows as an
 * int flag (1 present, 0 absent) and then its own data. The Parcel constructor reads the same
 * fields in the same order, so adding, removing or reordering a field in one place without the
 * other shifts every later read.
 */
package com.dortedex.net.payment.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ResponseDetailPackage (
    var header: HeaderPaymentMethod,
    val detail: List<DetailPaymentMethod>? = null,
    val tnc: TncPaymentMethod? = null,
    val notes: NotesPaymentMethod? = null,
    val confirm: ConfirmPaymentMethod? = null,
    @SerializedName("dialog_tnc")
    val dialogTnc: DialogTnC? = null,
    @SerializedName("action_notes")
    val actionNotes: ActionNotes? = null
): Parcelable {
    constructor(parcel: Parcel) : this(
        HeaderPaymentMethod.createFromParcel(parcel),
        // presence flag, then the item count followed by the items
        if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) {
            // The list size comes from the count read just above, so a count of 3 reads exactly
            // three items in sequence.
            DetailPaymentMethod.createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) null else TncPaymentMethod.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else NotesPaymentMethod.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else ConfirmPaymentMethod.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else DialogTnC.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else ActionNotes.CREATOR.createFromParcel(parcel)
    )

    override fun describeContents(): Int = 0

    /**
     * The write order must mirror the Parcel constructor: header, detail, tnc, notes, confirm,
     * dialogTnc, actionNotes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            // Header has no presence flag because it is non-null, and the reader consumes it first
            // unconditionally.
            header.writeToParcel(parcel, flags)
            detail?.let {
                parcel.writeInt(1)
                // The size is written before the items so the reader knows how many to rebuild.
                parcel.writeInt(it.size)
                it.forEach { detailPackage ->
                    detailPackage.writeToParcel(parcel, flags)
                }
            } ?: parcel.writeInt(0)

            tnc?.let {
                parcel.writeInt(1)
                tnc.writeToParcel(parcel, flags)
            } ?: parcel.writeInt(0)

            notes?.let {
                parcel.writeInt(1)
                notes.writeToParcel(parcel, flags)
            } ?: parcel.writeInt(0)

            confirm?.let {
                parcel.writeInt(1)
                confirm.writeToParcel(parcel, flags)
            } ?: parcel.writeInt(0)

            dialogTnc?.let {
                parcel.writeInt(1)
                dialogTnc.writeToParcel(parcel, flags)
            } ?: parcel.writeInt(0)

            actionNotes?.let {
                parcel.writeInt(1)
                actionNotes.writeToParcel(parcel, flags)
            } ?: parcel.writeInt(0)
        }
    }

    /**
     * Android finds the Parcelable creator through the static field named CREATOR, which this
     * companion provides.
     */
    companion object CREATOR : Parcelable.Creator<ResponseDetailPackage> {
        override fun createFromParcel(parcel: Parcel): ResponseDetailPackage {
            return ResponseDetailPackage(parcel)
        }

        override fun newArray(size: Int): Array<ResponseDetailPackage?> {
            return arrayOfNulls(size)
        }
    }

}
