/*
 * Carries one menu category's key, name and image and writes them to a Parcel as three strings.
 * CategoryModelCreator reads them back in that order, and ProductMenuCategoriesModel reads each
 * item of its list through this CREATOR.
 */
package com.dortedex.net.features.products.models.model

import android.os.Parcel
import android.os.Parcelable

data class ProductMenuCategoryModel(
    val key: String,
    val name: String,
    val image: String,
): Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(key)
            writeString(name)
            writeString(image)
        }
    }
    class CategoryModelCreator : Parcelable.Creator<ProductMenuCategoryModel> {
        override fun createFromParcel(parcel: Parcel): ProductMenuCategoryModel {
            // Each readString is forced non-null with !!, so a null string read here throws a
            // NullPointerException.
            return ProductMenuCategoryModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }
        override fun newArray(size: Int): Array<ProductMenuCategoryModel?> {
            return arrayOfNulls(size)
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductMenuCategoryModel> = CategoryModelCreator()
    }
}
