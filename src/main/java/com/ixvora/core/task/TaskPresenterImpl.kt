/*
 * Handles task data for the task screen and passes the results to registered TaskView listeners,
 * which are managed by ListenerBroadcaster. receiveAward posts an award claim for a task id and
 * broadcasts the returned money. TaskResponseCallback parses a task-list response, stores
 * cashoutProgress and the task list, and caps each task's progress at its goal. It reports
 * qualifying tasks once, using ids saved in MmkvStore, then broadcasts the list. Both paths parse
 * the body with Gson and pass the parsed bean, possibly null, to showErrorToast together with the
 * notification block.
 */
package com.ixvora.core.task

import android.text.TextUtils
import cm.lib.core.impl.ListenerBroadcaster
import cm.lib.core.`in`.HttpResponseInterface
import cm.lib.utils.MmkvStore
import com.ixvora.adapter.defaultState
import com.ixvora.bean.CashoutProgress
import com.ixvora.bean.TaskBean
import com.ixvora.bean.TaskListBean
import com.ixvora.bean.TaskRewardBean
import com.ixvora.core.ApiUrls
import com.ixvora.core.CoreManager
import com.ixvora.core.config.IMoneyTaskCloudConfig
import com.ixvora.track.TaskTrack
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.model.base.bean.BaseBean
import com.model.base.utils.*

class TaskPresenterImpl : ListenerBroadcaster<TaskView>(), TaskPresenter {

    // Set only from a parsed task response, before listeners are notified.
    override var cashoutProgress: CashoutProgress? = null
        private set
    private var taskList = mutableListOf<TaskListBean>()

    override fun receiveAward(taskId: Int) {
        val params = mutableMapOf<String, String>()
        val lCloudConfig =
            CoreManager.instance.createInstance(IMoneyTaskCloudConfig::class.java) as IMoneyTaskCloudConfig
        // plan_id comes from the cloud config's cash value; type and subtype are fixed.
        params["plan_id"] = lCloudConfig.cash.toString()
        params["type"] = "6"
        params["subtype"] = "1"
        params["source_id"] = taskId.toString()
        request(
            ApiUrls.buildUrl("/api/v1/video_brush/receive_award"),
            params,
        ) { lResponse ->
            var lBean: BaseBean<TaskRewardBean>? = null
            // An empty body or a parse failure leaves lBean null instead of throwing.
            try {
                val body = lResponse.decodeBody()
                if (body.isNotEmpty()) {
                    lBean = Gson().fromJson(body, object : TypeToken<BaseBean<TaskRewardBean>>() {}.type)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Falls back to a fixed message when the bean or its msg is null.
            showErrorToast(lBean, lBean?.msg ?: "请检查网络") {
                notifyListeners {
                    // A missing data or money field is broadcast as 0F.
                    it.onRewardReceived(
                        lBean?.data?.money ?: 0F,
                    )
                }
            }
        }
    }

    // Appends "id," to a comma-separated string, e.g. "" becomes "5," and then "5,12,".
    private fun recordTaskId(taskId: Int) {
        MmkvStore.putString(
            "record_task_id",
            "${MmkvStore.getString("record_task_id", "")}${taskId},",
        )
    }

    private fun isTaskRecorded(taskId: Int): Boolean {
        val recordedIds = MmkvStore.getString("record_task_id", "")
        // An empty record means no task has been recorded yet.
        if (TextUtils.isEmpty(recordedIds)) return false
        // "5,12,".split(",") gives ["5","12",""], and exact element matching keeps id 1 from
        // matching "12".
        return recordedIds.split(",").contains(taskId.toString())
    }

    private inner class TaskResponseCallback : (HttpResponseInterface) -> Unit {
        override fun invoke(lResponse: HttpResponseInterface) {
            var lBean: BaseBean<TaskBean>? = null
            try {
                val body = lResponse.decodeBody()
                if (body.isNotEmpty()) {
                    lBean = Gson().fromJson(body, object : TypeToken<BaseBean<TaskBean>>() {}.type)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            showErrorToast(lBean) {
                lBean?.data?.apply {
                    // Stored before listeners run, so they can read cashoutProgress during
                    // onTasksLoaded.
                    cashoutProgress = this.cashout_progress
                    // Replaces the previous list; a null task list becomes an empty list.
                    taskList = this.tasks?.toMutableList() ?: mutableListOf()
                    // Caps the response-wide daily count at each task's goal, e.g. daily 7 and
                    // goal 5 gives 5, while daily 3 gives 3.
                    taskList.forEach { lItem ->
                        lItem.daily_correct_answer_num = if (this.daily_correct_answer_num > lItem.goal_num) {
                            lItem.goal_num
                        } else {
                            this.daily_correct_answer_num
                        }
                        // Only tasks whose status equals defaultState and whose id is not yet
                        // recorded are reported, so each id is reported once; a null id is handled
                        // as 0.
                        if (lItem.task_status == defaultState) {
                            if (!isTaskRecorded(lItem.id ?: 0)) {
                                TaskTrack.reportFinish(
                                    lItem.goal_num?.toString() ?: "0",
                                )
                                recordTaskId(lItem.id ?: 0)
                            }
                        }
                    }
                    notifyListeners {
                        it.onTasksLoaded(taskList)
                    }
                }
            }
        }
    }
}
