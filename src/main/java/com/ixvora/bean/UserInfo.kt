/*
 * Parcels a user's balance as a single Float, so writing and reading each touch exactly one value.
 */
package com.ixvora.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 用户信息实体
 */
data class UserInfo(val balance_money: Float):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeFloat(balance_money)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserInfo> = object : Parcelable.Creator<UserInfo> {
            override fun createFromParcel(parcel: Parcel): UserInfo {
                return UserInfo(parcel.readFloat())
            }

            // Returns an array of nulls of the requested size for the platform to fill.
            override fun newArray(size: Int): Array<UserInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
