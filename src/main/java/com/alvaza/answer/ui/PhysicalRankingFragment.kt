/*
 * Shows current physical strength with a countdown, and can optionally start a challenge when the
 * root view is tapped. initView attaches the timer listener first, then zeros the display, then
 * registers with the controller, so controller updates refresh the text and restart the countdown.
 * A finished countdown restarts from 60 and requests strength again unless the controller reports
 * video-level strength. onResume requests strength each time the fragment returns.
 */
package com.alvaza.answer.ui

import android.os.Bundle
import android.view.LayoutInflater
import cm.lib.utils.setOnceClickListener
import cm.logic.utils.ToastUtils
import com.alvaza.answer.R
import com.alvaza.answer.bean.PhysicalBean
import com.alvaza.answer.bean.StrengthBean
import com.alvaza.answer.core.AppContext
import com.alvaza.answer.core.ranking.PhysicalPowerController
import com.alvaza.answer.core.ranking.PowerListener
import com.alvaza.answer.databinding.FragmentPhysicalPowerBinding
import com.alvaza.answer.utils.TimeUtils
import com.alvaza.answer.view.CountDownView
import com.model.base.base.BaseFragment

class PhysicalRankingFragment : BaseFragment<FragmentPhysicalPowerBinding>() {

    /**
     * Strength checks and requests in the fragment and in its timer listener all use this
     * controller.
     */
    private val viewModel = AppContext.getShared().createInstance(PhysicalPowerController::class.java)

    override fun createBinding(inflater: LayoutInflater): FragmentPhysicalPowerBinding {
        return FragmentPhysicalPowerBinding.inflate(inflater)
    }

    /**
     * Unlike the other fragments, this one does not call super.initView.
     */
    override fun initView() {
        setupTimer()
        resetDisplay()
        bindListeners()
    }

    private fun resetDisplay() {
        updatePhysicalPowerText(0)
        startCountDown(0)
    }
    private fun setupTimer() {
        binding.physicalPowerCountDown.bindLifecycle(viewLifecycleOwner)
        binding.physicalPowerCountDown.setOnTimerChangeListener(
            PhysicalTimerListener(
                binding, this
            )
        )

        // The root becomes tappable only when the arguments contain isToChallenge set to true, and
        // a missing bundle counts as false.
        if (isChallengeRequested(arguments)) {
            binding.root.setOnceClickListener {
                // With enough normal strength the challenge activity opens; otherwise a toast
                // reports too little strength.
                if (viewModel.hasEnoughForNormal()) {
                    // Skips the launch when the fragment has no activity.
                    if (activity != null) {
                        AnswerChallengeActivity.start(requireActivity())
                    }
                } else {
                    ToastUtils.show(R.string.answer_challenge_hyposthenia_hint)
                }
            }
        }
    }
    private fun bindListeners() {

        viewModel.addListener(this, object : PowerListener {
            override fun onPhysicalUpdated(physical: PhysicalBean) {
                updatePhysicalPowerText(physical.physicalStrength)

                // Throws NullPointerException if the update has no time.
                startCountDown(physical.physical_time!!)
            }

            override fun onStrengthUpdated(strength: StrengthBean) {
                super.onStrengthUpdated(strength)
                updatePhysicalPowerText(strength.cur_strength)
                startCountDown(strength.countdown!!)
            }

            // This screen takes no action when the power-enough state changes.
            override fun onPowerEnoughChanged(hasEnough: Boolean) {

            }
        })
    }

    /**
     * Every countdown restart, including reset and the timer's finish path, goes through here.
     */
    private fun startCountDown(value: Int) {
        binding.physicalPowerCountDown.startValue = value
        binding.physicalPowerCountDown.start()
    }

    /**
     * Formats the value into the localized strength text.
     */
    private fun updatePhysicalPowerText(value: Int) {
        binding.currentPhysicalPower.text =
            String.format(getString(R.string.ranking_list_current_physical_power), value)
    }


    companion object ChallengeArgs {
        // 参数中是否要求点击后进入挑战答题页面
        fun isChallengeRequested(bundle: Bundle?) =
            bundle?.getBoolean("isToChallenge", false) ?: false
    }

    /**
     * Being nested gives this listener access to the fragment's private controller and countdown
     * method.
     */
    class PhysicalTimerListener(
        private val binding: FragmentPhysicalPowerBinding,
        private val fragment: PhysicalRankingFragment
    ) : CountDownView.OnTimerChangeListener {

        override fun onNumberChanged(number: Int) {
            // Each tick replaces the countdown text with the formatted duration.
            binding.physicalPowerCountDown.text = TimeUtils.formatDuration(number.toLong())
        }

        override fun onFinished() {
            // Without video-level strength, the countdown restarts from 60 and a new request is
            // sent, so the cycle repeats until the controller reports enough.
            if (!fragment.viewModel.hasEnoughForVideo()) {
                fragment.startCountDown(60)
                fragment.viewModel.requestPhysicalPower()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Asks for fresh physical strength each time the screen is resumed.
        viewModel.requestPhysicalPower()
    }
}
