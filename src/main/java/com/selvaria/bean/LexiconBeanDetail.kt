/*
 * Parcelable full entry for one word: id, word, pinyin and explanation, with every string
 * nullable.
 */
package com.selvaria.bean

import android.os.Parcel
import android.os.Parcelable

data class LexiconBeanDetail(
    val id: Int,
    val word: String?,
    val pinyin: String?,
    val explanation: String?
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
        out.writeString(pinyin)
        out.writeString(explanation)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LexiconBeanDetail> = object : Parcelable.Creator<LexiconBeanDetail> {
            override fun createFromParcel(parcel: Parcel): LexiconBeanDetail {
                // Reads must mirror writeToParcel's order (id, word, pinyin, explanation).
                // Swapping two readString calls would silently swap fields, since all three are
                // strings.
                return LexiconBeanDetail(parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<LexiconBeanDetail?> {
                return arrayOfNulls(size)
            }
        }
    }
}
