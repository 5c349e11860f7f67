/*
 * Parcelable award record whose write and read both use the order int, string, int.
 */
package com.ixvora.bean

import android.os.Parcel
import android.os.Parcelable

data class Award(val id: Int, val title: String?, val type: Int) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * No null marker is written here, so AnswerCashoutAward reads Award entries back to back.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(title)
        out.writeInt(type)
    }

    companion object CREATOR : Parcelable.Creator<Award> {
        override fun createFromParcel(parcel: Parcel): Award {
            return Award(parcel.readInt(), parcel.readString(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<Award?> {
            return arrayOfNulls(size)
        }
    }
}
