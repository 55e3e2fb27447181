/*
 * Carries one quota package's display and status data and flattens it into an Android Parcel.
 * writeToParcel writes the fields in a fixed sequence, and CREATOR.createFromParcel reads them
 * back in the same sequence, so the two must change together. Booleans travel as ints, benefits as
 * a count plus items, and each nullable nested object as a 0/1 flag plus its data.
 */
package com.dortedex.net.features.myPackageDetail.models

import android.os.Parcel
import android.os.Parcelable

data class QuotaPackage (
    val id: String,
    val name: String,
    val maskingName: String = "",
    val icon: String,
    val quotaType: String,
    val packageType : String,
    val percent : Int,
    val expired: String,
    val information: String,
    val isUnlimited: Boolean,
    val isBarShowing: Boolean,
    val progressColor: String,
    val backgroundProgressColor: String,
    val remainingText : String,
    val remainingFormatted: String,
    val expiredDate: String,
    val autoRepurchase : AutoRepurchase,
    val warning: Warning,
    val benefits : List<Benefit>,
    val quotaId : String,
    val parent: QuotaParentModel? = null,
    val playPause: PlayPause? = null,
    val parentMember: ParentMember? = null
): Parcelable {
    /**
     * Returns 0, declaring no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(maskingName)
        out.writeString(icon)
        out.writeString(quotaType)
        out.writeString(packageType)
        out.writeInt(percent)
        out.writeString(expired)
        out.writeString(information)
        // Written as 1 or 0; the reader treats any nonzero int as true.
        out.writeInt(if (isUnlimited) 1 else 0)
        out.writeInt(if (isBarShowing) 1 else 0)
        out.writeString(progressColor)
        out.writeString(backgroundProgressColor)
        out.writeString(remainingText)
        out.writeString(remainingFormatted)
        out.writeString(expiredDate)
        // Nested objects write inline, so AutoRepurchase then Warning must be read right after
        // expiredDate.
        autoRepurchase.writeToParcel(out, flags)
        warning.writeToParcel(out, flags)
        // The count lets the reader know how many Benefit entries follow; two benefits write 2
        // then both payloads, an empty list writes only 0.
        out.writeInt(benefits.size)
        for (item in benefits) {
            item.writeToParcel(out, flags)
        }
        out.writeString(quotaId)
        // A 0 flag means absent with nothing more written; 1 means the object's data follows.
        if (parent == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            parent.writeToParcel(out, flags)
        }
        if (playPause == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            playPause.writeToParcel(out, flags)
        }
        if (parentMember == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            parentMember.writeToParcel(out, flags)
        }
    }

    /**
     * Named CREATOR so Android finds it as the class's static CREATOR field.
     */
    companion object CREATOR: Parcelable.Creator<QuotaPackage> {
        override fun createFromParcel(input: Parcel): QuotaPackage {
            // Each !! throws on a null string, so reads must line up with the writes.
            return QuotaPackage(
                id = input.readString()!!,
                name = input.readString()!!,
                maskingName = input.readString()!!,
                icon = input.readString()!!,
                quotaType = input.readString()!!,
                packageType = input.readString()!!,
                percent = input.readInt(),
                expired = input.readString()!!,
                information = input.readString()!!,
                isUnlimited = input.readInt() != 0,
                isBarShowing = input.readInt() != 0,
                progressColor = input.readString()!!,
                backgroundProgressColor = input.readString()!!,
                remainingText = input.readString()!!,
                remainingFormatted = input.readString()!!,
                expiredDate = input.readString()!!,
                autoRepurchase = AutoRepurchase.CREATOR.createFromParcel(input),
                warning = Warning.CREATOR.createFromParcel(input),
                benefits = MutableList(input.readInt()) {
                    // Runs once per count read just before, so a count of 2 reads two Benefit
                    // entries.
                    Benefit.CREATOR.createFromParcel(input)
                },
                quotaId = input.readString()!!,
                parent = if (input.readInt() == 0) null else QuotaParentModel.CREATOR.createFromParcel(input),
                playPause = if (input.readInt() == 0) null else PlayPause.CREATOR.createFromParcel(input),
                parentMember = if (input.readInt() == 0) null else ParentMember.CREATOR.createFromParcel(input)
            )
        }

        /**
         * Returns an array of the requested size filled with nulls.
         */
        override fun newArray(size: Int): Array<QuotaPackage?> {
            return arrayOfNulls(size)
        }
    }
}
