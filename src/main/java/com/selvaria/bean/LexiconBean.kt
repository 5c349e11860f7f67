/*
 * Parcelable word entry holding an id and a nullable word, flattened as one int then one string.
 */
package com.selvaria.bean

import android.os.Parcel
import android.os.Parcelable

data class LexiconBean(
    val id: Int,
    val word: String?
) : Parcelable {

    /**
     * Returns 0 because no field is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(word)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LexiconBean> = object : Parcelable.Creator<LexiconBean> {
            override fun createFromParcel(parcel: Parcel): LexiconBean {
                // Reads must follow writeToParcel's order, id first and then word, or the values
                // come back misaligned.
                return LexiconBean(parcel.readInt(), parcel.readString())
            }

            override fun newArray(size: Int): Array<LexiconBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
