/*
 * Runs a timed daily quiz: it takes a DayAnswerListBean from the launch intent and shows one
 * question at a time as option rows in a RecyclerView. A tap or the end of the countdown advances
 * currentIndex and calls showQuestion again. Once the list is used up, a finish dialog shows the
 * score, and confirming it asks the strength controller for a deduction. If the strength callback
 * then reports at least 5 while isAnswering is set, a new question set is loaded, and onDayAnswers
 * resets the counters for the next round. Touches are locked from a tap until the next question is
 * shown.
 */
package com.alvaza.answer.ui

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import cm.logic.utils.ToastUtils
import com.alvaza.answer.R
import com.alvaza.answer.bean.DayAnswerListBean
import com.alvaza.answer.bean.StrengthBean
import com.alvaza.answer.core.AppContext
import com.alvaza.answer.core.challenge.ChallengeContract
import com.alvaza.answer.core.challenge.ChallengeView
import com.alvaza.answer.core.ranking.PhysicalPowerController
import com.alvaza.answer.core.ranking.PowerListener
import com.alvaza.answer.databinding.ActivityQuestionDayBinding
import com.alvaza.answer.dialog.CancelChallengeDialog
import com.alvaza.answer.dialog.LoadingDialog
import com.alvaza.answer.dialog.QuestionFinishDialog
import com.alvaza.answer.utils.LifecycleHandler
import com.alvaza.answer.view.CountDownView
import com.model.base.base.BaseActivity
import com.model.base.utils.ActivityUtils

class QuestionDayActivity : BaseActivity<ActivityQuestionDayBinding>() {

  /**
   * Replaced by each onDayAnswers; showQuestion reads it, so it must be set before the first
   * showQuestion call.
   */
  private lateinit var answerList: DayAnswerListBean
  private lateinit var layoutManager: LinearLayoutManager

  /**
   * currentIndex reaching answerList.list.size sends showQuestion to the finish branch;
   * correctIndex is the correct row in the current option list, or -1.
   */
  var currentIndex = 0
  var correctIndex = 0
  var correctCount = 0

  /**
   * Set on finish-dialog confirm and cleared once the strength callback loads new questions;
   * onDestroy also reads it.
   */
  var isAnswering = false

  // 触摸控制
  private var touchLocked: Boolean = false
  /**
   * With this value, a countdown number of 6 keeps the normal background and 5 or below shows the
   * low-time background.
   */
  private val warningTime = 5

  // 业务
  private val challengeRepository = AppContext.getInstance().createInstance(ChallengeContract::class.java)
  private val rankingRepository = AppContext.getInstance().createInstance(PhysicalPowerController::class.java)

  // 加载对话框
  private val loadingDialog: LoadingDialog by lazy {
    LoadingDialog(this).apply {
      setCanceledOnTouchOutside(false)
    }
  }

  override fun createBinding(inflater: LayoutInflater): ActivityQuestionDayBinding {
    return ActivityQuestionDayBinding.inflate(inflater)
  }

  /**
   * Listeners are registered before initData because initData calls showQuestion, which starts the
   * countdown.
   */
  override fun initView() {
    ActivityUtils.setup(this)
    setupListeners()
    initData()
  }

  private fun setupListeners() {
    binding.close.setOnClickListener(::onCancelClick)
    binding.answeringCountDown.apply {
      bindLifecycle(this@QuestionDayActivity)
      setOnTimerChangeListener(object : CountDownView.OnTimerChangeListener {
        override fun onNumberChanged(number: Int) {
          val res = if (number > warningTime) {
            R.drawable.ic_answer_count_down_bg
          } else {
            R.drawable.ic_answer_challenge_challenging_count_down_deficiency_of_time_bg
          }
          binding.countDownTimeRemainingBg.setBackgroundResource(res)
        }

        // A timeout moves on like an answered question but leaves correctCount unchanged.
        override fun onFinished() {
          currentIndex++
          showQuestion()
        }
      })
    }
    challengeRepository.addListener(this, object : ChallengeView {
      // Counters are reset before showQuestion so the new round starts at question 1 with a score
      // of 0.
      override fun onDayAnswers(mDayAnswerListBean: DayAnswerListBean) {
        currentIndex = 0
        correctIndex = 0
        correctCount = 0
        answerList = mDayAnswerListBean
        showQuestion()
        loadingDialog.dismiss()
      }

      override fun onChoiceError() {
        loadingDialog.dismiss()
        finish()
      }
    })
    rankingRepository.addListener(this, object : PowerListener {
      override fun onStrengthUpdated(strength: StrengthBean) {
        // Below 5 the dialog is dismissed, a hint is shown and the screen closes; otherwise new
        // questions load only while a finish-dialog confirm is pending.
        if (strength.cur_strength < 5) loadingDialog.dismiss().also {
          ToastUtils.show(R.string.answer_challenge_hyposthenia_hint)
          finish()
        } else when (isAnswering) {
          true -> {
            challengeRepository.loadChoiceQuestions()
            isAnswering = false
          }
          else -> Unit
        }
      }
    })
  }

  private fun onCancelClick(v: View) {
    showCancelDialog()
  }

  private fun initData() {
    // The launch intent must carry the question set under "data"; the !! throws if it is absent.
    answerList = intent.getParcelableExtra("data")!!
    layoutManager = LinearLayoutManager(this)
    binding.rvQuestionAnswer.apply {
      layoutManager = this@QuestionDayActivity.layoutManager
      // The callback receives the tapped row's binding and its position in the option list built
      // by showQuestion.
      adapter = QuestionAdapter { adapter, localBinding, pos ->
        // 点击后禁止点击
        touchLocked = true
        // For example, with correctIndex 2, a tap on row 2 turns green and adds one to
        // correctCount, while a tap on row 0 turns red and row 2 is marked green.
        if (correctIndex == pos) {
          localBinding.container.setBackgroundResource(R.drawable.bg_question_contetn_green) // 显示正确颜色背景
          localBinding.ivHint.setBackgroundResource(R.drawable.answer_right)
          correctCount++
        } else {
          localBinding.container.setBackgroundResource(R.drawable.bg_question_contetn_red) // 显示错误颜色背景
          localBinding.ivHint.setBackgroundResource(R.drawable.answer_error)
          // findViewByPosition returns null for a row that isn't laid out, and in that case only
          // the tapped row is recoloured.
          val viewByPosition = this@QuestionDayActivity.layoutManager.findViewByPosition(correctIndex)
          if (viewByPosition != null) {
            viewByPosition.findViewById<ConstraintLayout>(R.id.container)!!
              .setBackgroundResource(R.drawable.bg_question_contetn_green) // 显示正确颜色背景
            viewByPosition.findViewById<AppCompatImageView>(R.id.iv_hint)!!
              .setBackgroundResource(R.drawable.answer_right)
            viewByPosition.findViewById<AppCompatImageView>(R.id.iv_hint)!!.visibility = View.VISIBLE
            viewByPosition.findViewById<TextView>(R.id.tv_question_title)!!.setTextColor(
              ContextCompat.getColor(
                localBinding.tvQuestionTitle.context,
                R.color.white
              )
            )// 显示正确选项的文字颜色
          }
        }
        localBinding.tvQuestionTitle.setTextColor(
          ContextCompat.getColor(
            localBinding.tvQuestionTitle.context,
            R.color.white
          )
        )//白色
        // 显示结果图标
        localBinding.ivHint.visibility = View.VISIBLE
        // Stopping the countdown keeps onFinished from advancing a second time; the 500 ms delay
        // leaves the result colours on screen before the next question.
        currentIndex++
        binding.answeringCountDown.stop()
        LifecycleHandler(this@QuestionDayActivity).postDelayed({ showQuestion() }, 500L)
      }
    }
    showQuestion()
  }

  fun showQuestion() {
    // Past the last question, the finish dialog is shown instead.
    if (currentIndex < answerList.list.size) {
      val question = answerList.list[currentIndex]
      binding.tvQuestionNum.text = "第${currentIndex + 1}题"
      binding.tvQuestionTitle.text = question.subject
      binding.currentIndex.text = "第${currentIndex + 1}/${answerList.per_question_num}题"
      binding.correctAnswerNumber.text = "答对${correctCount}题"

      // Example: A is "A.x", B is blank, C is "C.y" and the answer is "C", which builds the list
      // [A, C] with correctIndex 1.
      val list = mutableListOf<String>()
      correctIndex = -1
      // Blank options are skipped, so correctIndex is the position in the list built here.
      if (question.A.isNotBlank()) {
        list += question.A
        // An option matches when the text before its first "." equals question.answer, so an
        // option written "B.xxx" is correct for answer "B". If no option matches, correctIndex
        // stays -1.
        if (question.A.split(".")[0] == question.answer) {
          correctIndex = list.lastIndex
        }
      }
      if (question.B.isNotBlank()) {
        list += question.B
        if (question.B.split(".")[0] == question.answer) {
          correctIndex = list.lastIndex
        }
      }
      if (question.C.isNotBlank()) {
        list += question.C
        if (question.C.split(".")[0] == question.answer) {
          correctIndex = list.lastIndex
        }
      }
      if (question.D.isNotBlank()) {
        list += question.D
        if (question.D.split(".")[0] == question.answer) {
          correctIndex = list.lastIndex
        }
      }
      if (question.E.isNotBlank()) {
        list += question.E
        if (question.E.split(".")[0] == question.answer) {
          correctIndex = list.lastIndex
        }
      }
      if (question.F.isNotBlank()) {
        list += question.F
        if (question.F.split(".")[0] == question.answer) {
          correctIndex = list.lastIndex
        }
      }

      // Touch is unlocked and the timer restarted before the new options are given to the adapter.
      touchLocked = false
      binding.answeringCountDown.start()
      (binding.rvQuestionAnswer.adapter as QuestionAdapter).setItems(list)
    } else {
      binding.correctAnswerNumber.text = "答对${correctCount}题"
      QuestionFinishDialog(this).apply {
        setFinishListener(object : QuestionFinishDialog.OnQuestionFinishListener {
          override fun onConfirm() {
            // The loading dialog stays up until onDayAnswers, onChoiceError or the low-strength
            // branch dismisses it.
            loadingDialog.show()
            // Set before the request, so the strength callback loads a new set and onDestroy skips
            // its own deduction.
            isAnswering = true
            rankingRepository.requestSubStrength()
          }
        })
        setCancelable(false)
        setCanceledOnTouchOutside(false)
      }.also {
        it.show()
        it.setCorrectCount(correctCount)
      }
    }
  }

  override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
    // While locked, this returns true, which consumes every event without passing it to any view.
    return if (touchLocked) touchLocked else super.dispatchTouchEvent(ev)
  }

  /**
   * Back shows the same confirmation dialog as the close button.
   */
  override fun onBackPressed() {
    showCancelDialog()
  }

  fun showCancelDialog() {
    val message: String = resources.getString(R.string.answer_title)
    // Confirming only finishes the activity, and onDestroy then requests the strength deduction
    // unless isAnswering is set.
    CancelChallengeDialog(this).apply {
      setFinishListener(object : CancelChallengeDialog.OnCancelConfirmListener {
        override fun onConfirm() {
          finish()
        }
      })
      setCancelable(false)
      setCanceledOnTouchOutside(false)
    }.also {
      it.show()
      it.setMessage(message)
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // The round played is paid when the screen is destroyed, unless "again" has already paid it.
    if (!isAnswering) rankingRepository.requestSubStrength()
  }
}
