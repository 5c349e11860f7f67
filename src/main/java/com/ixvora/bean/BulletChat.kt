/*
 * Parcelable record of one chat entry with avatar, amount and nickname. The parcel constructor
 * reads the fields in the same order writeToParcel writes them, and CREATOR lets Android rebuild
 * instances and arrays.
 */
package com.ixvora.bean

import android.os.Parcel
import android.os.Parcelable

data class BulletChat(
    val avatar:String?,
    val money:Float,
    val nickname:String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()
        , parcel.readFloat()
        , parcel.readString()
    ) {
    }

    /**
     * Order must match the reading constructor (string, float, string), or the values end up in
     * the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(avatar)
        parcel.writeFloat(money)
        parcel.writeString(nickname)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BulletChat> {
        override fun createFromParcel(parcel: Parcel): BulletChat {
            return BulletChat(parcel)
        }

        override fun newArray(size: Int): Array<BulletChat?> {
            return arrayOfNulls(size)
        }
    }
}
