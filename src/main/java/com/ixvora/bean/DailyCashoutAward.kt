/*
 * Parcelable aggregate of a day's correct answer count, award list, goal progress, claim status,
 * claim result and chat entries. writeToParcel and the parcel constructor follow one fixed
 * sequence: answer_num, flagged award_list, goal_num, flagged goal_status_list, status, flagged
 * status_result, flagged bullet_chats. Nested objects are written inline by their own
 * writeToParcel and read back through each type's CREATOR, so each nested type's read and write
 * order must agree too. An empty list is written as flag 1 and size 0, so it comes back as an
 * empty list, not null.
 */
package com.ixvora.bean

import android.os.Parcel
import android.os.Parcelable

data class DailyCashoutAward(
    val answer_num: Int,            //答题正确数量
    val award_list: List<Award>?,     //达标奖励列表
    val goal_num: Int,              //累计答题达标个数
    val goal_status_list: List<GoalStatus>?,//达标奖励列表
    val status:Int,                 //今日红包雨奖励领取情况 0未领取 1已领取
    val status_result: StatusResult?, //今日红包雨奖励领取信息
    val bullet_chats: List<BulletChat>?//提现弹幕数据
)
    : Parcelable {
    // each nullable entry is preceded by a presence flag (0 = null); lists then carry their size
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            ArrayList<Award>(size).also {
                // The loop count comes from the parcel, and each pass consumes exactly one Award
                // record, so a size of 3 reads three consecutive records.
                for(i in 0 until size){
                    it.add(Award.CREATOR.createFromParcel(parcel))
                }
            }
        },
        parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            ArrayList<GoalStatus>(size).also {
                // Each GoalStatus read consumes five values in order: int, int, int, float, int.
                for(i in 0 until size){
                    it.add(GoalStatus.CREATOR.createFromParcel(parcel))
                }
            }
        },
        parcel.readInt(),
        if (parcel.readInt() == 0) null else StatusResult.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            ArrayList<BulletChat>(size).also {
                // Each BulletChat read consumes a string, a float and a string.
                for(i in 0 until size){
                    it.add(BulletChat.CREATOR.createFromParcel(parcel))
                }
            }
        }
    ) {
    }

    /**
     * Writes mirror the constructor's reads one for one, and a single mismatch misaligns every
     * field after it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(answer_num)
        // For a null list only flag 0 is written; otherwise flag 1, the size, then each element in
        // list order.
        award_list.let {
            if(null == it)
                parcel.writeInt(0)
            else{
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.forEach(){ its->
                    its.writeToParcel(parcel,flags)
                }
            }
        }
        parcel.writeInt(goal_num)
        goal_status_list.let {
            if(null == it)
                parcel.writeInt(0)
            else{
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.forEach(){ its->
                    its.writeToParcel(parcel,flags)
                }
            }
        }

        parcel.writeInt(status)

        // A single nested object gets a presence flag but no size.
        status_result.let {
            if(null == it)
                parcel.writeInt(0)
            else{
                parcel.writeInt(1)
                it.writeToParcel(parcel,flags)
            }
        }

        // For two chats this block writes 1, then 2, then two string-float-string records.
        bullet_chats.let {
            if(null == it)
                parcel.writeInt(0)
            else{
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.forEach(){ its->
                    its.writeToParcel(parcel,flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DailyCashoutAward> {
        override fun createFromParcel(parcel: Parcel): DailyCashoutAward {
            return DailyCashoutAward(parcel)
        }

        override fun newArray(size: Int): Array<DailyCashoutAward?> {
            return arrayOfNulls(size)
        }
    }

}
