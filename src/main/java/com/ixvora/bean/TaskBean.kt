/*
 * Packs a task summary, made of an optional award, a daily correct-answer count, a task list and
 * cashout progress, into a Parcel and restores it. Nullable entries carry a 0 or 1 presence flag
 * ahead of their data, and the list also carries its size, so createFromParcel has to take values
 * in exactly the order writeToParcel produces them.
 */
package com.ixvora.bean

import android.os.Parcel
import android.os.Parcelable

data class TaskBean(val task_award: Float?, val daily_correct_answer_num: Int,
                    val tasks: List<TaskListBean>?, val cashout_progress: CashoutProgress?

) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        // task_award is a nullable Float here, so it needs a flag; a null writes only 0 and no
        // float.
        if (task_award == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeFloat(task_award)
        }
        // A non-null Int, written with no flag.
        out.writeInt(daily_correct_answer_num)
        if (tasks == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(tasks.size)
            for (task in tasks) {
                task.writeToParcel(out, flags)
            }
        }
        if (cashout_progress == null) out.writeInt(0) else {
            out.writeInt(1)
            cashout_progress.writeToParcel(out, flags)
        }

    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TaskBean> = object : Parcelable.Creator<TaskBean> {
            override fun createFromParcel(parcel: Parcel): TaskBean {
                return TaskBean(
                        if (parcel.readInt() == 0) null else parcel.readFloat(),
                        parcel.readInt(), if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    val array = ArrayList<TaskListBean>(size)
                    var i = 0
                    while (i < size) {
                        array.add(TaskListBean.CREATOR.createFromParcel(parcel))
                        i++
                    }
                    array
                },
                        if (parcel.readInt() == 0) null else CashoutProgress.CREATOR.createFromParcel(parcel)


                )
            }

            override fun newArray(size: Int): Array<TaskBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
