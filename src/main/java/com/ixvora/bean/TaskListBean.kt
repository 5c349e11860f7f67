/*
 * Flattens a claimable task into a Parcel and rebuilds it through CREATOR, so writeToParcel and
 * createFromParcel must handle the same fields in the same order. The nullable Int fields get a
 * 0/1 presence flag, strings are written directly, and goal_num is always a plain Int.
 */
package com.ixvora.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 可领取任务实体
 */
data class TaskListBean(val id: Int?,
                        val title: String?,
                        val sub_title: String?,
                        val max_reward: String?,
                        var daily_correct_answer_num: Int?,
                        val goal_num: Int,
                        var task_status: Int?):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    // 可空的 Int 字段先写一个 0/1 标记，再写值
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(id)
        }
        out.writeString(title)
        out.writeString(sub_title)
        out.writeString(max_reward)
        if (daily_correct_answer_num == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // daily_correct_answer_num is a var property, so Kotlin cannot smart-cast it after the
            // null check, and the !! asserts it instead.
            out.writeInt(daily_correct_answer_num!!)
        }
        out.writeInt(goal_num)
        if (task_status == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(task_status!!)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TaskListBean> = object : Parcelable.Creator<TaskListBean> {
            override fun createFromParcel(parcel: Parcel): TaskListBean {
                // Arguments are evaluated in order, so each flag is read before its value, and the
                // value is read only when the flag is nonzero, matching writeToParcel. For
                // example, a null id uses one Int and a set id uses two.
                return TaskListBean(
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<TaskListBean?> {
                return arrayOfNulls(size)
            }
        }
    }

}
