/*
 * Shows current strength and a countdown on the idiom screen, and starts a challenge when there is
 * enough strength. initView attaches the timer listener, zeros the display and registers with the
 * controller, in that order, so controller updates refresh the text and restart the countdown. A
 * finished countdown restarts from 60 and requests physical power again unless the controller
 * reports video-level strength. onResume also requests physical power each time the fragment
 * returns.
 */
package com.alvaza.answer.ui

import android.view.LayoutInflater
import cm.lib.utils.EventBus
import cm.lib.utils.hide
import cm.lib.utils.navigate
import cm.lib.utils.setInvisible
import cm.lib.utils.setVisible
import cm.lib.utils.show
import cm.logic.utils.ToastUtils
import cm.logic.utils.invisible
import com.alvaza.answer.R
import com.alvaza.answer.bean.PhysicalBean
import com.alvaza.answer.bean.StrengthBean
import com.alvaza.answer.core.AppContext
import com.alvaza.answer.core.ranking.PhysicalPowerController
import com.alvaza.answer.core.ranking.PowerListener
import com.alvaza.answer.databinding.FragmentIdiomBinding
import com.alvaza.answer.utils.TimeUtils
import com.alvaza.answer.view.CountDownView
import com.model.base.base.BaseLazyFragment
import com.model.base.utils.FontHelper

class RankingListFragment : BaseLazyFragment<FragmentIdiomBinding>() {

    /**
     * The fragment and its timer listener send all checks and requests through this controller.
     */
    private val viewModel = AppContext.getShared().createInstance(PhysicalPowerController::class.java)

    override fun createBinding(inflater: LayoutInflater): FragmentIdiomBinding {
        return FragmentIdiomBinding.inflate(inflater)
    }

    override fun initView() {
        super.initView()
        setupViews()
        resetDisplay()
        bindListeners()
    }

    private fun resetDisplay() {
        updatePhysicalPowerText(0)
        startCountDown(0)
    }

    private fun setupViews() {
        // The font-size entry's visibility is set here and again in bindListeners, which runs
        // later, so that later call is the one that remains.
        binding.tvFontSize.setVisible(FontHelper.isZoomEnabled())
        binding.tvFontSize.hide()
        binding.tvTitle.text = resources.getString(R.string.idiom_title)
        binding.physicalPowerCountDown.bindLifecycle(viewLifecycleOwner)
        binding.physicalPowerCountDown.setOnTimerChangeListener(RankingTimerListener(binding, this))
        // Opens the challenge only with enough normal strength; otherwise a toast reports too
        // little strength.
        binding.startChallenge.setOnClickListener {
            if (viewModel.hasEnoughForNormal()) {
                // No launch happens while the fragment is detached.
                if (activity != null) {
                    AnswerChallengeActivity.start(requireActivity())
                }
            } else {
                ToastUtils.show(R.string.answer_challenge_hyposthenia_hint)
            }
        }
    }

    private fun bindListeners() {
        binding.ivSetting.invisible()
        binding.ivSetting.setOnClickListener { navigate("/app/SettingActivity") }
        binding.tvFontSize.invisible()
        binding.tvFontSize.setOnClickListener {
            EventBus.post("event_type_show_font_size_dialog")
        }

        // The fragment is registered as owner of this listener.
        viewModel.addListener(this, object : PowerListener {
            override fun onPhysicalUpdated(physical: PhysicalBean) {
                updatePhysicalPowerText(physical.physicalStrength)
                // The !! throws NullPointerException when no time is given.
                startCountDown(physical.physical_time!!)
            }

            override fun onStrengthUpdated(strength: StrengthBean) {
                super.onStrengthUpdated(strength)
                updatePhysicalPowerText(strength.cur_strength)
                // The !! throws NullPointerException when the countdown is missing.
                startCountDown(strength.countdown!!)
            }

            // Shows the consume view and hides the video ad whatever value hasEnough has.
            override fun onPowerEnoughChanged(hasEnough: Boolean) {
                binding.consumeStrength.show()
                binding.videoAd.setInvisible(true)
            }
        })
    }

    /**
     * Reset, updates and the timer's finish path all restart the countdown here.
     */
    private fun startCountDown(value: Int) {
        binding.physicalPowerCountDown.startValue = value
        binding.physicalPowerCountDown.start()
    }

    /**
     * The value fills the localized strength format.
     */
    private fun updatePhysicalPowerText(value: Int) {
        binding.currentPhysicalPower.text =
            String.format(
                getString(R.string.ranking_list_current_physical_power), value
            )
    }

    /**
     * Empty because data comes from the request sent in onResume.
     */
    override fun loadData() {}

    class RankingTimerListener(
        private val binding: FragmentIdiomBinding,
        private val fragment: RankingListFragment
    ) : CountDownView.OnTimerChangeListener {

        /**
         * Each tick replaces the countdown text with the formatted duration.
         */
        override fun onNumberChanged(number: Int) {
            binding.physicalPowerCountDown.text = TimeUtils.formatDuration(number.toLong())
        }

        override fun onFinished() {
            // Without video-level strength, restarts from 60 and asks again, so the countdown
            // keeps cycling until the controller reports enough.
            if (!fragment.viewModel.hasEnoughForVideo()) {
                fragment.startCountDown(60)
                fragment.viewModel.requestPhysicalPower()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Asking again on resume refreshes the strength after the user returns to this screen.
        viewModel.requestPhysicalPower()
    }

    /**
     * Re-applies the countdown and strength text sizes after the base class handles a font change.
     */
    override fun onFontSizeChanged() {
        super.onFontSizeChanged()
        FontHelper.setTextSizeRes(binding.physicalPowerCountDown, R.dimen.text_size_rank_count_down)
        FontHelper.setTextSizeRes(binding.currentPhysicalPower, R.dimen.text_size_rank_power)
    }
}
