/*
 * Parcelable record of one answer goal, holding its threshold, claim status, current count, amount
 * and remaining time. Only goal_num is read-only; the other four properties are var and can be
 * changed in place after the object is built.
 */
package com.ixvora.bean

import android.os.Parcel
import android.os.Parcelable

data class GoalStatus(
    val goal_num: Int,//达标题数
    var status: Int,//领取状态：0-未领取，1-已领取
    var currentCount: Int,//累计答题达标个数
    var money: Float,//达标奖励（分）
    var surplus_time: Int
)
    : Parcelable{
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readFloat(),
        parcel.readInt()) {
    }

    /**
     * Writes int, int, int, float, int, the same sequence the constructor reads. DailyCashoutAward
     * depends on this when it reads goal lists.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(goal_num)
        parcel.writeInt(status)
        parcel.writeInt(currentCount)
        parcel.writeFloat(money)
        parcel.writeInt(surplus_time)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GoalStatus> {
        override fun createFromParcel(parcel: Parcel): GoalStatus {
            return GoalStatus(parcel)
        }

        override fun newArray(size: Int): Array<GoalStatus?> {
            return arrayOfNulls(size)
        }
    }
}
