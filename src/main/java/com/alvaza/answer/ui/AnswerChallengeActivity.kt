/*
 * Runs a timed question challenge in one screen with three stages (start countdown, answering,
 * finish), and updateStatus switches between them by hiding every container and showing one.
 * Entering INIT resets state and requests game info, and the start page advances only once both
 * its countdown and the game-info callback have arrived. Each answer, whether tapped or forced by
 * the per-question timer, is added to answers, and after the last one the list is submitted;
 * onAnswerResult or onAnswerError then leads to FINISH. In the play scene, FINISH waits for a
 * power callback so the finish button reflects current power. The scene and an optional request
 * code arrive as intent extras and decide the power checks, the reporting and whether a result is
 * returned.
 */
package com.alvaza.answer.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import cm.logic.utils.ToastUtils
import com.alvaza.answer.R
import com.alvaza.answer.bean.AnswerBean
import com.alvaza.answer.bean.AnswerResultBean
import com.alvaza.answer.bean.TotalGameInfoBean
import com.alvaza.answer.core.AppContext
import com.alvaza.answer.core.challenge.ChallengeContract
import com.alvaza.answer.core.challenge.ChallengeScene
import com.alvaza.answer.core.challenge.ChallengeStatus
import com.alvaza.answer.core.challenge.ChallengeView
import com.alvaza.answer.core.ranking.IntegralRankingController
import com.alvaza.answer.core.ranking.PhysicalPowerController
import com.alvaza.answer.core.ranking.PowerListener
import com.alvaza.answer.core.rewardad.RewardAdManager
import com.alvaza.answer.databinding.ActivityAnswerChallengeBinding
import com.alvaza.answer.dialog.CancelChallengeDialog
import com.alvaza.answer.dialog.LoadingDialog
import com.alvaza.answer.utils.GameOverReporter
import com.alvaza.answer.utils.LifecycleHandler
import com.alvaza.answer.utils.boolToInt
import com.alvaza.answer.view.CountDownView
import com.alvaza.answer.view.idiom.OptionsView
import com.model.base.base.BaseActivity
import com.model.base.utils.ActivityUtils
import com.model.base.utils.FontHelper

/**
 * Screen for one challenge session, driven by ChallengeContract callbacks and two CountDownView
 * timers.
 */
class AnswerChallengeActivity : BaseActivity<ActivityAnswerChallengeBinding>() {

    companion object {
        /**
         * Starts without a request code, so closing this page never sets an activity result.
         */
        fun start(
            context: Context,
            scene: ChallengeScene = ChallengeScene.NORMAL_PLAY
        ) {
            context.startActivity(createIntent(context, scene))
        }

        /**
         * A requestCode of -1 means no result is wanted; any other value makes closeChallenge and
         * the finished back press return RESULT_OK with isFinishChallenge.
         */
        fun createIntent(
            context: Context,
            scene: ChallengeScene = ChallengeScene.NORMAL_PLAY,
            requestCode: Int = -1
        ): Intent {
            val intent = Intent(context, AnswerChallengeActivity::class.java)
            intent.putExtra("scene", scene)
            intent.putExtra("requestCode", requestCode)
            // A context that is not an Activity has no task to start into, so the intent needs
            // FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            return intent
        }

        private fun getScene(bundle: Bundle?): ChallengeScene {
            // A missing extra, a null bundle or a value of another type all fall back to
            // NORMAL_PLAY.
            return when (val scene = bundle?.getSerializable("scene")) {
                is ChallengeScene -> scene
                else -> ChallengeScene.NORMAL_PLAY
            }
        }

        private fun getRequestCode(bundle: Bundle?): Int {
            // Both a null bundle and an absent key give -1, which isRequested treats as not
            // requested.
            return bundle?.getInt("requestCode", -1) ?: -1
        }

        private fun isRequested(bundle: Bundle?): Boolean = getRequestCode(bundle) != -1
    }

    override fun createBinding(inflater: LayoutInflater) = ActivityAnswerChallengeBinding.inflate(inflater)

    /**
     * Stays null until the first updateStatus call, so that call is never skipped by the
     * same-status guard.
     */
    private var challengeStatus: ChallengeStatus? = null
    /**
     * Null means the start countdown has not ended yet; it becomes true in the countdown's
     * onFinished.
     */
    private var countDownFinished: Boolean? = null
    /**
     * Three states: null while game info is loading, true after onGameInfo, and false after
     * onError.
     */
    private var totalInfoSuccess: Boolean? = null
    private var totalInfo: TotalGameInfoBean? = null
    /**
     * Index into totalInfo.data for the question on screen; it advances only while more answers
     * remain to be collected.
     */
    private var currentIndex = 0
    private var correctCount = 0
    private var answerResult: AnswerResultBean? = null
    /**
     * Set when an answer result arrives and not cleared by resetState, so it is returned to the
     * caller as isFinishChallenge even after a restart.
     */
    private var finishChallenge = false
    private var hasEnoughPower = true
    /**
     * Set in the play scene while FINISH waits for the power controller, and consumed by
     * onPowerEnoughChanged.
     */
    private var pendingFinish = false
    private var rewardGranted = false  // 激励广告奖励是否已发放
    /**
     * Runs the one-second delays between questions and before submission.
     */
    private val lifecycleHandler = LifecycleHandler(this)

    private val challengeContract: ChallengeContract =
        AppContext.getInstance().createInstance(ChallengeContract::class.java)
    private val physicalPowerController: PhysicalPowerController =
        AppContext.getInstance().createInstance(PhysicalPowerController::class.java)
    private val scoreService: IntegralRankingController =
        AppContext.getInstance().createInstance(IntegralRankingController::class.java)
    /**
     * Lazy, so the ad manager is created only when the finish page shows an ad.
     */
    private val rewardAdMgr: RewardAdManager by lazy {
        AppContext.getInstance().createInstance(RewardAdManager::class.java)
    }

    private val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(this).apply {
            setCanceledOnTouchOutside(false)
        }
    }

    override fun initView() {
        // Checks power before any view setup so the page closes straight away with a hint when the
        // user cannot start a normal challenge; only the play scene costs power.
        if (isPlayScene() && !physicalPowerController.hasEnoughForNormal()) {
            ToastUtils.show(R.string.answer_challenge_hyposthenia_hint)
            closeChallenge()
            return
        }
        // Listeners are registered before updateStatus(INIT) requests game info, so its callbacks
        // find them in place.
        ActivityUtils.setup(this)
        bindListeners()
        registerListeners()
        updateStatus(ChallengeStatus.INIT)
        applyFontSizes()
    }

    private fun applyFontSizes() {
        // 标题栏
        FontHelper.setTextSizeRes(viewBinding.close, R.dimen.text_size_answer_back)          // 返回按钮
        FontHelper.setTextSizeRes(viewBinding.title, R.dimen.toolbar_title_18)
        FontHelper.setTextSizeRes(viewBinding.correctAnswerNumber, R.dimen.text_size_answer_good_num)
    }

    private val answers = mutableListOf<AnswerBean>()

    private fun bindListeners() {
        viewBinding.close.setOnClickListener {
            onBackPressed()
        }
        // Both timers are bound to this activity's lifecycle before they are started.
        viewBinding.startCountDown.bindLifecycle(this)
        viewBinding.startCountDown.setOnTimerChangeListener(object : CountDownView.OnTimerChangeListener {
            override fun onFinished() {
                countDownFinished = true
                checkChallengeReady()
            }
        })

        viewBinding.answeringCountDown.bindLifecycle(this)
        viewBinding.answeringCountDown.setOnTimerChangeListener(object : CountDownView.OnTimerChangeListener {
            override fun onNumberChanged(number: Int) {
                // A remaining count above 5 uses the ample-time background; for example 6 keeps
                // it, and 5 switches to the low-time background.
                viewBinding.countDownTimeRemainingBg.setBackgroundResource(
                    if (number > 5) R.drawable.ic_answer_challenge_challenging_count_down_sufficient_time_bg
                    else R.drawable.ic_answer_challenge_challenging_count_down_deficiency_of_time_bg
                )
            }

            override fun onFinished() {
                // When time runs out on an open question, the options are marked as answered and
                // an empty selection is recorded, so the round still moves on.
                if (hasMoreQuestions(currentIndex)) {
                    viewBinding.option.markAnswered()
                    onAnswerSelected("")
                }
            }
        })

        viewBinding.option.setListener(object : OptionsView.OnOptionSelectedListener {
            override fun onOptionSelected(
                view: View,
                index: Int,
                option: String
            ) {
                // A tap counts only while a question is open, its index lies inside the current
                // options, and its text equals the option at that index, so taps that do not match
                // the current question are ignored.
                if (hasMoreQuestions(currentIndex) && index < (currentGameInfo()?.gameInfo?.options?.size
                        ?: 0)
                    && option == currentGameInfo()?.gameInfo?.options!![index]
                ) {
                    onAnswerSelected(option)
                }
            }
        })
    }

    private fun registerListeners() {
        // Power callbacks update hasEnoughPower, and in the play scene they also complete a finish
        // that onAnswerResult left pending.
        physicalPowerController.addListener(this, object : PowerListener {
            override fun onPowerEnoughChanged(hasEnough: Boolean) {
                hasEnoughPower = hasEnough
                if (pendingFinish) {
                    pendingFinish = false
                    hideLoading()
                    updateStatus(ChallengeStatus.FINISH)
                }
            }
        })
        scoreService.addListener(this, null)
        challengeContract.addListener(this, object : ChallengeView {
            override fun onGiveUp() {
                closeChallenge()
            }

            // In the play scene the finish page waits for a refreshed power state: pendingFinish
            // is consumed by onPowerEnoughChanged, which then hides loading and switches to FINISH with
            // hasEnoughPower up to date.
            override fun onAnswerResult(data: AnswerResultBean) {
                // The result is kept for showFinish, which reads the correct count and score from
                // it.
                answerResult = data
                finishChallenge = true
                if (isPlayScene()) {
                    pendingFinish = true
                    physicalPowerController.requestPhysicalPower()
                    // A missing user_score is sent as 0.
                    scoreService.updateUserScore(data.user_score ?: 0)
                } else {
                    hideLoading()
                    updateStatus(ChallengeStatus.FINISH)
                }
            }

            override fun onGameInfo(data: TotalGameInfoBean) {
                // Only records success; checkChallengeReady advances only if the countdown has
                // already ended, and otherwise the later countdown callback does it.
                totalInfoSuccess = true
                totalInfo = data
                checkChallengeReady()
            }

            override fun onError(error: String?) {
                // Setting false keeps checkChallengeReady from ever advancing; showError then
                // closes the page.
                totalInfoSuccess = false
                showError(error)
            }

            override fun onAnswerError(error: String?, errorId: Int) {
                hideLoading()
                if (!error.isNullOrEmpty()) {
                    ToastUtils.show(error)
                }
                // Error id 1006 marks power as insufficient, so the play-scene finish page takes
                // its low-power branch.
                if (errorId == 1006) {
                    hasEnoughPower = false
                }
                // A substitute result is built from the local correctCount so the finish page can
                // still show how many were answered correctly.
                answerResult = AnswerResultBean(null, correctCount, 0)
                updateStatus(ChallengeStatus.FINISH)
            }

            override fun onGiveUpError(error: String?) {
                closeChallenge()
            }
        })
    }

    private fun updateCloseButtonText() {
        // The close button reads as close on the finish page and as give up during the earlier
        // stages.
        viewBinding.close.setText(
            if (challengeStatus?.isFinish == true)
                R.string.answer_challenge_close_title
            else
                R.string.answer_challenge_give_up_title
        )
    }

    /**
     * The start page can only advance when its countdown has finished (countDownFinished) and game
     * info has arrived. If the countdown ends first, a loading dialog is shown until onGameInfo
     * calls back here. A failed load is handled by onError, which closes the page.
     */
    private fun checkChallengeReady() {
        // If game info came first, the earlier onGameInfo call passed through here without effect,
        // and the countdown's own onFinished call is the one that advances.
        if (countDownFinished == true) {
            if (totalInfoSuccess == null) {
                showLoading()
            } else if (totalInfoSuccess == true) {
                hideLoading()
                updateStatus(ChallengeStatus.CHALLENGING)
            }
        }
    }

    private fun showLoading() {
        loadingDialog.show()
    }

    private fun hideLoading() {
        loadingDialog.hide()
    }

    private fun showError(error: String?) {
        ToastUtils.show(if (error.isNullOrEmpty()) this.getString(R.string.answer_challenge_no_network_hint) else error)
        closeChallenge()
    }

    private fun updateStatus(status: ChallengeStatus) {
        // Repeated calls with the current status are ignored. The continue button can still
        // restart through INIT because the status is FINISH at that point.
        if (challengeStatus == status) return
        challengeStatus = status
        updateCloseButtonText()
        hideContainers()
        when (status) {
            ChallengeStatus.INIT -> {
                // State is reset before loadProverb so a fast callback lands on cleared fields
                // rather than the previous round's.
                resetState()
                challengeContract.loadProverb()
                showStartPage()
            }

            ChallengeStatus.CHALLENGING -> {
                showChallenging()
            }

            ChallengeStatus.FINISH -> {
                showFinish()
            }

            else -> {}
        }
    }

    // 隐藏所有容器
    private fun hideContainers() {
        // answerProgress is hidden with the containers because only the answering stage shows it.
        viewBinding.answerBeforeContainer.visibility = View.GONE
        viewBinding.answeringContainer.visibility = View.GONE
        viewBinding.answerFinishContainer.visibility = View.GONE
        viewBinding.answerProgress.visibility = View.GONE
    }

    private fun setHeaderVisibility(visibility: Int) {
        viewBinding.close.visibility = visibility
        viewBinding.title.visibility = visibility
        viewBinding.correctAnswerNumber.visibility = visibility
    }

    // 显示开始页
    private fun showStartPage() {
        // INVISIBLE, not GONE, keeps the power description's space in the layout for scenes
        // without power.
        viewBinding.physicalPowerDescribe.visibility = if (isPlayScene()) View.VISIBLE else View.INVISIBLE
        // The header stays hidden on the start page and appears when answering begins.
        setHeaderVisibility(View.INVISIBLE)
        viewBinding.answerBeforeContainer.visibility = View.VISIBLE
        viewBinding.startCountDown.start()
    }

    // 显示答题中
    private fun showChallenging() {
        setHeaderVisibility(View.VISIBLE)
        viewBinding.answeringContainer.visibility = View.VISIBLE
        viewBinding.answerProgress.visibility = View.VISIBLE
        startChallengeRound()
    }

    // 显示结束页
    private fun showFinish() {
        // 上报本局题目总数和答对数
        if (isPlayScene()) {
            // The total is 0 when no game info was loaded; the correct count is the local one, not
            // the server's.
            GameOverReporter.reportPass(totalInfo?.totalProgress?:0,correctCount)
        } else {
            GameOverReporter.reportFamily(totalInfo?.totalProgress?:0,correctCount)
        }
        if (isPlayScene() && canWatchVideoAd() && !hasEnoughPower) {
            GameOverReporter.reportContinueShowOne()
        } else {
            GameOverReporter.reportContinueShowZero()
        }
        viewBinding.answerFinishContainer.visibility = View.VISIBLE

        resumeTimers()
        val drawable: Drawable?
        val back: String
        val award: String
        // Play scene: with enough power the button restarts through INIT; without power it either
        // offers an ad or only goes back, depending on canWatchVideoAd.
        if (isPlayScene()) {
            if (hasEnoughPower) {
                drawable = null
                back = this.getString(R.string.answer_challenge_finish_continue_title)
                viewBinding.finishBack.setOnClickListener {
                    GameOverReporter.reportContinueClickZero()
                    updateStatus(ChallengeStatus.INIT)
                }
            } else {
                if (canWatchVideoAd()) {
                    drawable = this.getDrawable(R.drawable.ic_answer_challenge_video_ad)
                    back = this.getString(R.string.answer_challenge_finish_continue_title)
                    viewBinding.finishBack.setOnClickListener {
                        GameOverReporter.reportContinueClickOne()
                        showAd()
                    }
                } else {
                    drawable = null
                    back = this.getString(R.string.answer_challenge_finish_back_title)
                    viewBinding.finishBack.setOnClickListener {
                        GameOverReporter.reportContinueClickZero()
                        onBackPressed()
                    }
                }
            }
            // The bonus text is filled from the server result's answer_right_score.
            award = String.format(
                this.getString(R.string.answer_challenge_answer_bonus_points),
                answerResult?.answer_right_score
            )
        } else {
            drawable = null
            back = this.getString(R.string.answer_challenge_finish_back_title)
            award = this.getString(R.string.answer_challenge_answer_award_red_packet)
            viewBinding.finishBack.setOnClickListener {
                GameOverReporter.reportFamilyBack()
                closeChallenge()
            }
        }
        // On the error path answer_right_num holds the local correctCount from the substitute
        // result.
        viewBinding.answerResult.text = java.lang.String.format(
            this.getString(R.string.answer_challenge_answer_correct_number),
            answerResult?.answer_right_num
        )
        viewBinding.answerAward.text = award
        viewBinding.finishBack.text = back
        // setCompoundDrawables draws only drawables whose bounds are set, so bounds come from the
        // drawable's minimum size; a null drawable clears the left icon.
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        viewBinding.finishBack.setCompoundDrawables(drawable, null, null, null)
    }

    private fun showAd() {
        showLoading()
        // A true callback means the reward was earned; it triggers requestPhysicalPower, whose
        // listener then refreshes hasEnoughPower.
        rewardAdMgr.showRewardAd(
            this,
            "pass_reward",
            "game_over",
            "game_over"
        ) { isCountdownFinish ->
            hideLoading()
            if (isCountdownFinish) {
                rewardGranted = true
                physicalPowerController.requestPhysicalPower()
            }
        }
        // Also hides the loading dialog when the ad is closed.
        rewardAdMgr.setCloseCallback {
            hideLoading()
        }
    }

    // 重置状态
    private fun resetState() {
        // Back to null so the next start page again waits for both the countdown and fresh game
        // info.
        countDownFinished = null
        totalInfoSuccess = null
        totalInfo = null
        currentIndex = 0
        correctCount = 0
        answerResult = null
        // Power starts from the controller's last known state; the controller reports again after
        // the next answer submission.
        hasEnoughPower = physicalPowerController.hasEnoughForNormal()
        pendingFinish = false
        rewardGranted = false
        // Cleared so the new round's submission holds only its own answers and the size checks
        // start from zero.
        answers.clear()
        pauseTimers()
    }

    private fun startChallengeRound() {
        // Re-enables option taps that onAnswerSelected blocked while the previous answer was
        // shown.
        viewBinding.option.setInterceptTouchEvent(false)
        viewBinding.answeringCountDown.start()
        viewBinding.answerCountDownProgress.updateProgress()
        updateIndexText()
        updateCorrectText()
        // Without loaded questions only the counters are refreshed and no question is shown.
        if (hasMoreQuestions(currentIndex)) {
            val gameInfo = currentGameInfo()
            viewBinding.idiom.setIdioms(gameInfo?.gameInfo?.idioms!!, gameInfo!!.gameInfo!!.keyWord!!)
            viewBinding.option.setOptions(gameInfo.gameInfo!!.options!!, gameInfo.gameInfo!!.keyWord!!)
        }
    }

    private fun updateIndexText() {
        // Shown one-based, for example currentIndex 2 of a 5-question total reads as question 3 of
        // 5.
        viewBinding.currentIndex.text = String.format(
            this.getString(R.string.answer_challenge_current_question_number),
            currentIndex + 1,
            totalInfo?.totalProgress
        )
    }

    private fun updateCorrectText() {
        viewBinding.correctAnswerNumber.text = String.format(
            this.getString(R.string.answer_challenge_correct_answer_number),
            correctCount
        )
    }

    /**
     * Shared by option taps and timer expiry: it locks input, stops the timer, shows the chosen
     * word, scores it against keyWord, records it, then schedules either the next round or
     * submission.
     */
    private fun onAnswerSelected(selected: String) {
        if (hasMoreQuestions(currentIndex)) {
            // Blocking taps first keeps a second selection from being counted while the timer
            // callback and delays are still running.
            viewBinding.option.setInterceptTouchEvent(true)
            viewBinding.answeringCountDown.stop()
            viewBinding.answerCountDownProgress.updateProgress()
            viewBinding.idiom.setInputWord(selected)
            val gameInfo = currentGameInfo()?.gameInfo!!
            if (selected == gameInfo.keyWord) {
                correctCount++
                updateCorrectText()
            }
            // Caps the list at totalProgress entries, so a duplicate selection for the same
            // question cannot add an extra answer.
            if (hasMoreQuestions(answers.size)) {
                answers.add(
                    AnswerBean(
                        selected,
                        gameInfo.cur_answer_id!!
                    )
                )
            }
            // Checked on the updated size: with 5 questions, after the third answer the size is 3,
            // so question index 3 starts after a second; after the fifth it is 5 and the answers
            // are submitted.
            if (hasMoreQuestions(answers.size)) {
                currentIndex++
                lifecycleHandler.postDelayed({
                    startChallengeRound()
                }, 1000)
            } else {
                showLoading()
                lifecycleHandler.postDelayed({
                    challengeContract.submitAnswers(
                        answers,
                        (!isPlayScene()).boolToInt()
                    )
                }, 1000)
            }
        }
    }

    /**
     * Without game info or a totalProgress the limit is 0, so no question counts as remaining.
     */
    private fun hasMoreQuestions(index: Int) = index < (totalInfo?.totalProgress ?: 0)
    /**
     * Reads the question at currentIndex from the loaded list, or null without game info.
     */
    private fun currentGameInfo() = totalInfo?.data?.get(currentIndex)
    override fun onStart() {
        super.onStart()
        resumeTimers()
    }

    override fun onStop() {
        super.onStop()
        pauseTimers()
        // hideLoading only hides the dialog, so a finishing page releases its window here.
        if (isFinishing) loadingDialog.dismiss()
    }

    // 关闭页面
    private fun closeChallenge() {
        // The result must be set before finish so the calling activity receives it.
        setResultIfRequested()
        finish()
    }

    private fun setResultIfRequested() {
        if (isRequested(intent.extras)) {
            val data = Intent()
            data.putExtra("isFinishChallenge", finishChallenge)
            setResult(Activity.RESULT_OK, data)
        }
    }

    override fun onBackPressed() {
        // On the finish page back leaves directly and returns the result; in any earlier stage it
        // asks for confirmation first.
        if (challengeStatus?.isFinish == true) {
            if (isPlayScene()) {
                GameOverReporter.reportPassBack()
            }
            setResultIfRequested()
            super.onBackPressed()
        } else {
            // 显示取消弹窗
            showCancelDialog()
        }
    }

    private fun isPlayScene(): Boolean = getScene(intent.extras).isPlay

    private fun showCancelDialog() {
        val dialog = CancelChallengeDialog(this)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setFinishListener(object : CancelChallengeDialog.OnCancelConfirmListener {
            override fun onConfirm() {
                // The give-up request is sent and the page closes at once without waiting for
                // onGiveUp or onGiveUpError.
                challengeContract.giveUp((!isPlayScene()).boolToInt())
                closeChallenge()
            }
        })
        dialog.show()
    }

    private fun canWatchVideoAd(): Boolean = false

    private fun pauseTimers() {}
    private fun resumeTimers() {}
}
