/*
 * Bottom-anchored, full-width dialog that lists the given goals in a RecyclerView through
 * GoalStatusAdapter. onStart sizes the window, and initView builds the adapter, fills it from
 * goals and reports a show event through RepeatCashTrack. The adapter callback decides the outcome
 * of a tap: close only, run the caller's listener, or show a failure toast.
 */
package com.ixvora.dialog

import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cm.lib.utils.DensityUtils
import cm.logic.utils.ScreenUtils
import cm.logic.utils.getResColor
import cm.logic.utils.getResString
import com.ixvora.R
import com.ixvora.adapter.GoalStatusAdapter
import com.ixvora.bean.GoalStatus
import com.ixvora.binding.DialogEverydayTixianBinding
import com.ixvora.track.RepeatCashTrack
import com.ixvora.utils.DividerItemDecoration
import com.model.base.utils.TextToastUtils

class EveryDayWithDrawDialog(
  activity: AppCompatActivity,
  private val goals: List<GoalStatus>,
  private val listener: () -> Unit
) : BaseDialog<DialogEverydayTixianBinding>(activity, R.style.DialogTheme) {

  override fun createBinding(inflater: LayoutInflater): DialogEverydayTixianBinding {
    return DialogEverydayTixianBinding.inflate(inflater)
  }

  lateinit var mAdapter: GoalStatusAdapter

  /**
   * Runs on every show, after onCreate, so the window always takes the screen width from
   * DensityUtils, wraps its content height and sits at the bottom; ColorDrawable(0) is fully
   * transparent, so only the inflated layout's own background shows.
   */
  override fun onStart() {
    super.onStart()

    val window = window
    if (window != null) {
      val layoutParams = window.attributes
      window.setBackgroundDrawable(ColorDrawable(0))
      layoutParams.width = DensityUtils.getScreenWidth(window.context)
      layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
      window.attributes = layoutParams
      window.setGravity(Gravity.BOTTOM)
    }
  }

  override fun initView() {

    val recycleView = findViewById<RecyclerView>(R.id.recycle_view)!!
    recycleView.layoutManager = LinearLayoutManager(recycleView.context)
    // Every callback dismisses first. When dismissOnly is false, the tapped goal's status picks
    // the branch, so the caller's listener only runs for a goal whose status equals 1.
    mAdapter = GoalStatusAdapter { dismissOnly, goal ->
      if (dismissOnly) {
        dismiss()
      } else {
        dismiss()
        Log.i("xxxsx", goal.currentCount.toString())
        // Any other status, such as 0 or 2, skips the listener and shows the withdraw_toast_fail1
        // string as a toast.
        if (goal.status == 1) {
          listener.invoke()
        } else {
          TextToastUtils.show(recycleView.context, getResString(R.string.withdraw_toast_fail1))
        }
      }
    }
    recycleView.adapter = mAdapter
    recycleView.addItemDecoration(DividerItemDecoration(recycleView.context, 1, ScreenUtils.dip2px(recycleView.context, 10f), getResColor(R.color.white), ScreenUtils.dip2px(recycleView.context, 0f)))

    // mAdapter is lateinit, so this must stay after the assignment above or replaceAll would
    // throw.
    showGoals()
    findViewById<ImageView>(R.id.close)!!.setOnClickListener { dismiss() }
    RepeatCashTrack.reportMoneyShow()
  }

  private fun showGoals() {
    mAdapter.replaceAll(goals)
  }


}
