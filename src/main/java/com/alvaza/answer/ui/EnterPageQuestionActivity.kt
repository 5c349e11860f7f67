/*
 * Entry page that runs a countdown and loads the day's questions at the same time. The countdown
 * callback and the load callbacks each set a three-state flag and call navigateOnReady. When both
 * are done, that call opens QuestionDayActivity with the loaded data and finishes this page. A
 * load error finishes the page at once.
 */
package com.alvaza.answer.ui

import android.content.Intent
import android.view.LayoutInflater
import com.alvaza.answer.R
import com.alvaza.answer.bean.DayAnswerListBean
import com.alvaza.answer.core.AppContext
import com.alvaza.answer.core.challenge.ChallengeContract
import com.alvaza.answer.core.challenge.ChallengeView
import com.alvaza.answer.databinding.ActivityEnterPageQuestionBinding
import com.alvaza.answer.dialog.LoadingDialog
import com.alvaza.answer.view.CountDownView
import com.model.base.base.BaseActivity
import com.model.base.utils.ActivityUtils
import com.model.base.utils.FontHelper

class EnterPageQuestionActivity : BaseActivity<ActivityEnterPageQuestionBinding>() {
    /**
     * Its results arrive only through the ChallengeView added in setupListeners.
     */
    private val answerChallenge =
        AppContext.getInstance().createInstance(ChallengeContract::class.java)
    private var dayAnswerList: DayAnswerListBean? = null

    /**
     * Lazy, so the dialog is built on first use; outside touches do not close it.
     */
    private val loadingDialog by lazy {
        LoadingDialog(this).apply { setCanceledOnTouchOutside(false) }
    }

    override fun createBinding(inflater: LayoutInflater): ActivityEnterPageQuestionBinding {
        return ActivityEnterPageQuestionBinding.inflate(inflater)
    }

    /**
     * Listeners are attached before the countdown starts and before loading begins, so neither
     * completion arrives unobserved.
     */
    override fun initView() {
        ActivityUtils.setup(this)
        setupListeners()
        setupPhysicalPowerText()
        viewBinding.startCountDown.start()
        answerChallenge.loadChoiceQuestions()
    }

    private fun setupPhysicalPowerText() {
        FontHelper.setTextSizeRes(viewBinding.physicalPowerDescribe, R.dimen.toolbar_title_18)
    }

    private fun setupListeners() {
        viewBinding.startCountDown.run {
            bindLifecycle(this@EnterPageQuestionActivity)
            setOnTimerChangeListener(object :
                CountDownView.OnTimerChangeListener{
                override fun onFinished() {
                    // Set before the call, so the early-return check in navigateOnReady passes.
                    countDownFinished = true
                    navigateOnReady()
                }
            })
        }

        answerChallenge.addListener(this, object : ChallengeView {
            override fun onDayAnswers(mDayAnswerListBean: DayAnswerListBean) {
                // The data is stored before navigating, so the Intent extra carries it.
                questionsLoaded = true
                dayAnswerList = mDayAnswerListBean
                navigateOnReady()
            }

            override fun onChoiceError() {
                questionsLoaded = false
                finish()
            }
        })
    }

    /**
     * null means still pending, true means done; questionsLoaded false means the load failed.
     */
    private var countDownFinished: Boolean? = null
    private var questionsLoaded: Boolean? = null

    // Runs only after the countdown has ended; shows loading while the day answers are still pending.
    private fun navigateOnReady() {
        // If questions arrive first, this returns early and navigation waits for the countdown. If
        // the countdown ends first, loading is shown, and the later onDayAnswers call navigates.
        if (countDownFinished != true) return

        // The false case does nothing, because onChoiceError has already called finish().
        when (questionsLoaded) {
            null -> {
                showLoading()
            }

            true -> {
                hideLoading()
                startActivity(Intent(this, QuestionDayActivity::class.java).apply {
                    putExtra("data", dayAnswerList)
                })
                finish()
            }
            false -> {}
        }
    }

    private fun hideLoading() {
        // The page finishes right after, so the dialog is dismissed and its window released.
        loadingDialog.dismiss()
    }

    private fun showLoading() {
        // Reached only when the countdown has ended while the questions are still pending.
        loadingDialog.show()
    }
}
