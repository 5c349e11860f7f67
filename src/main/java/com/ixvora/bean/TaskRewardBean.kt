/*
 * Parcels task earnings and the withdrawable balance. The nullable money field is preceded by a
 * 0/1 presence flag, while balance_money is always written as a plain Float after it.
 */
package com.ixvora.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 任务收益和当前可提现的钱实体
 */
data class TaskRewardBean(val money: Float?, val balance_money: Float):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (money == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(money)
        }
        out.writeFloat(balance_money)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TaskRewardBean> = object : Parcelable.Creator<TaskRewardBean> {
            override fun createFromParcel(parcel: Parcel): TaskRewardBean {
                // The flag is read first, and a 0 yields null money without reading a Float, so
                // the next Float read is always balance_money.
                return TaskRewardBean(if (parcel.readInt() == 0) null else parcel.readFloat(), parcel.readFloat())
            }

            override fun newArray(size: Int): Array<TaskRewardBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
