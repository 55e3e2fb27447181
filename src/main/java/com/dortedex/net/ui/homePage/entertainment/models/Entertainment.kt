/*
 * Carries one entertainment category and its nested Details list across Android Parcels as one
 * flat stream. writeToParcel emits two ints, seven strings, the details count and then each
 * Details record in turn. The creator reads them back in the same order and hands each nested
 * record to Details.CREATOR, which in turn reads its own packages, so the whole tree round-trips.
 */
package com.dortedex.net.ui.homePage.entertainment.models

import android.os.Parcel
import android.os.Parcelable

data class Entertainment(
        val id_category: Int,
        val id_group: Int,
        val group: String,
        val kategori: String,
        val deskripsi: String,
        val gambar: String,
        val aktif: String,
        val new: String,
        val created: String,
        val details: List<Details>
): Parcelable {
    class EntertainmentCreator:Parcelable.Creator<Entertainment> {
        override fun createFromParcel(parcel: Parcel): Entertainment {
            // Reads must mirror writeToParcel field for field. Swapping two reads of the same type
            // silently moves values between fields, and a type mismatch corrupts every later read.
            val id_category = parcel.readInt()
            val id_group    = parcel.readInt()
            val group       = parcel.readString()!!
            val kategori    = parcel.readString()!!
            val deskripsi   = parcel.readString()!!
            val gambar      = parcel.readString()!!
            val aktif       = parcel.readString()!!
            val new         = parcel.readString()!!
            val created     = parcel.readString()!!
            // For example, an entry with two details reads 2 here, then two complete Details
            // records, each with its own package count and packages.
            val details_size= parcel.readInt()

            val details     = ArrayList<Details>(details_size)
            for (i in 0 until details_size){
                details.add(Details.CREATOR.createFromParcel(parcel))
            }
            return Entertainment(
                    id_category,
                    id_group,
                    group,
                    kategori,
                    deskripsi,
                    gambar,
                    aktif,
                    new,
                    created,
                    details
            )
        }
        override fun newArray(size: Int): Array<Entertainment?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.id_category)
        dest.writeInt(this.id_group)
        dest.writeString(this.group)
        dest.writeString(this.kategori)
        dest.writeString(this.deskripsi)
        dest.writeString(this.gambar)
        dest.writeString(this.aktif)
        dest.writeString(this.new)
        dest.writeString(this.created)
        // The count goes before the records so the creator can size its list and knows where this
        // object's data ends in the shared parcel.
        dest.writeInt(details.size)
        details.map { it.writeToParcel(dest,flags) }
    }
    companion object {
        @JvmField
        val CREATOR:Parcelable.Creator<Entertainment> = EntertainmentCreator()
    }
}
