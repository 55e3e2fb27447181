/*
 * Holds a titled list of menu categories and flattens it to a Parcel by hand. writeToParcel writes
 * the title, then the list size, then each category through
 * ProductMenuCategoryModel.writeToParcel. CategoriesModelCreator reads the parcel back in that
 * same order, so the write and read sides must change together.
 */
package com.dortedex.net.features.products.models.model

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class ProductMenuCategoriesModel(
    val title: String,
    val categories: List<ProductMenuCategoryModel>
) : Parcelable {
    class CategoriesModelCreator : Parcelable.Creator<ProductMenuCategoriesModel> {
        override fun createFromParcel(parcel: Parcel): ProductMenuCategoriesModel {
            val title = parcel.readString()!!
            // The size written before the items tells how many category records follow; for
            // example 3 gives three createFromParcel calls on the shared parcel.
            val size = parcel.readInt()
            val categories = ArrayList<ProductMenuCategoryModel>(size)
            repeat(size) {
                categories.add(ProductMenuCategoryModel.CREATOR.createFromParcel(parcel))
            }
            return ProductMenuCategoriesModel(
                title = title,
                categories = categories
            )
        }
        override fun newArray(size: Int): Array<ProductMenuCategoriesModel?> {
            return arrayOfNulls(size)
        }
    }
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(title)
            writeInt(categories.size)
            for (category in categories) {
                category.writeToParcel(this, flags)
            }
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductMenuCategoriesModel> = CategoriesModelCreator()
    }
}
