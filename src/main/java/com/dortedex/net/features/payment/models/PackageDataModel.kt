/*
 * Carries one package offer (identifiers, location, name, price and discounted price, a flag,
 * duration and volume, all but the flag as strings) between Android components by flattening it
 * into a Parcel. writeToParcel and CREATOR.createFromParcel must touch the fields in exactly the
 * same order, since a Parcel holds no field names.
 */
package com.dortedex.net.features.payment.models

import android.os.Parcel
import android.os.Parcelable

data class PackageDataModel(val id:String,
                            val type:String,
                            val offerLocation:String,
                            val name:String,
                            val price:String,
                            val discountedPrice:String,
                            val isMccm:Boolean,
                            val duration:String,
                            val volume:String):Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields go out in constructor order, and createFromParcel reads them back in that same
     * sequence. Reordering or adding a field here without the same change there shifts every later
     * value into the wrong property.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.id)
        dest.writeString(this.type)
        dest.writeString(this.offerLocation)
        dest.writeString(this.name)
        dest.writeString(this.price)
        dest.writeString(this.discountedPrice)
        // The boolean is stored as an int: true becomes 1 and false becomes 0. On reading, any
        // nonzero int counts as true.
        dest.writeInt(if (this.isMccm) 1 else 0)
        dest.writeString(this.duration)
        dest.writeString(this.volume)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PackageDataModel> =
            object : Parcelable.Creator<PackageDataModel> {
                override fun createFromParcel(source: Parcel): PackageDataModel {
                    return PackageDataModel(
                        source.readString()!!,
                        source.readString()!!,
                        source.readString()!!,
                        source.readString()!!,
                        source.readString()!!,
                        source.readString()!!,
                        source.readInt() != 0,
                        source.readString()!!,
                        source.readString()!!
                    )
                }

                // Lets the Parcelable machinery allocate a typed array, with every slot null, when
                // it unparcels an array of these models.
                override fun newArray(size: Int): Array<PackageDataModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
