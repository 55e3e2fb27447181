/*
 * Rebuilds a ProductPayMethod by reading the parcel in exactly the order writeToParcel wrote it.
 * The constructor arguments are positional, so reordering either side shifts every later field.
 */
package com.dortedex.net.payment.models

import android.os.Parcel
import android.os.Parcelable

class ProductPayMethodCreator : Parcelable.Creator<ProductPayMethod> {
    override fun createFromParcel(parcel: Parcel): ProductPayMethod {
        return ProductPayMethod(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().let {
                // A zero flag means the value was null and no number follows. Any other flag means
                // the next int is the value, so a flag of 1 followed by 500 gives a price of 500.
                if (it == 0) null else parcel.readInt()
            },
            parcel.readInt().let {
                if (it == 0) null else parcel.readInt()
            },
            parcel.readInt().let {
                if (it == 0) null else parcel.readInt()
            },
            parcel.readString(),
            parcel.readInt().let {
                if (it == 0) null else Formatted.CREATOR.createFromParcel(parcel)
            },
            parcel.readInt().let {
                if (it == 0) null else Translated.CREATOR.createFromParcel(parcel)
            },
        )
    }
    override fun newArray(size: Int): Array<ProductPayMethod?> {
        return arrayOfNulls(size)
    }

}
