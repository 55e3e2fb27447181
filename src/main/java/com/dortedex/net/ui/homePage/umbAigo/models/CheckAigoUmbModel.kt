/*
 * A Parcelable header with title, subtitle, count and a list of ListPackageModel. writeToParcel
 * writes the list size and then each item. createFromParcel reads back in the same order and
 * rebuilds each item with ListPackageModel.createFromParcel. The write and read sequences must
 * stay aligned field by field.
 */
package com.dortedex.net.ui.homePage.umbAigo.models

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

class CheckAigoUmbModel(val title: String = "", val substitle: String = "", var count: Int = 0, val list: MutableList<ListPackageModel> = ArrayList()) : Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(substitle)
        out.writeInt(count)
        // The size goes first so the reader knows how many records follow. For example, three
        // items are written as 3 followed by three item records.
        out.writeInt(list.size)
        list.forEach { item ->
            item.writeToParcel(out, flags)
        }
    }
    companion object CREATOR : Parcelable.Creator<CheckAigoUmbModel> {
        override fun createFromParcel(parcel: Parcel): CheckAigoUmbModel {
            // The !! throws if a null string was written, although the constructor only accepts
            // non-null strings.
            val title = parcel.readString()!!
            val substitle = parcel.readString()!!
            val count = parcel.readInt()
            val size = parcel.readInt()
            // count is read separately and may differ from this list's size.
            val list: MutableList<ListPackageModel> = ArrayList(size)
            repeat(size){
                list.add(ListPackageModel.createFromParcel(parcel))
            }
            return CheckAigoUmbModel(title, substitle, count,  list)
        }

        override fun newArray(size: Int): Array<CheckAigoUmbModel?> {
            return arrayOfNulls(size)
        }
    }
}
