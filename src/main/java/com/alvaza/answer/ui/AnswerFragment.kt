/*
 * Shows the player's current strength and a countdown on the answer screen, and starts a challenge
 * only when the controller reports enough strength. initView runs setupViews, then resetDisplay,
 * then bindListeners, so the timer listener is attached before resetDisplay first starts the
 * countdown. After that, controller updates arrive through the PowerListener, and each one
 * rewrites the strength text and restarts the countdown. When a countdown finishes and the
 * controller reports no video-level strength, the timer listener restarts the countdown from 60
 * and requests strength again. onResume also requests strength each time the fragment comes back.
 */
package com.alvaza.answer.ui

import android.content.Intent
import android.view.LayoutInflater
import cm.lib.utils.EventBus
import cm.lib.utils.navigate
import cm.lib.utils.setInvisible
import cm.lib.utils.show
import cm.logic.utils.ToastUtils
import cm.logic.utils.invisible
import com.alvaza.answer.R
import com.alvaza.answer.bean.PhysicalBean
import com.alvaza.answer.bean.StrengthBean
import com.alvaza.answer.core.AppContext
import com.alvaza.answer.core.ranking.PhysicalPowerController
import com.alvaza.answer.core.ranking.PowerListener
import com.alvaza.answer.databinding.FragmentAnswerBinding
import com.alvaza.answer.utils.TimeUtils
import com.alvaza.answer.view.CountDownView
import com.model.base.base.BaseLazyFragment
import com.model.base.utils.FontHelper

class AnswerFragment : BaseLazyFragment<FragmentAnswerBinding>() {

    /**
     * Every strength check and request in this fragment and in its timer listener goes through
     * this one controller.
     */
    private val viewModel = AppContext.getShared().createInstance(PhysicalPowerController::class.java)

    override fun createBinding(inflater: LayoutInflater): FragmentAnswerBinding {
        return FragmentAnswerBinding.inflate(inflater)
    }

    override fun initView() {
        super.initView()
        setupViews()
        // Shows 0 until the first controller update arrives.
        resetDisplay()
        bindListeners()

    }


    private fun resetDisplay() {
        updatePhysicalPowerText(0)
        startCountDown(0)
    }

    private fun setupViews() {
        binding.tvFontSize.invisible()
        binding.tvTitle.text = resources.getString(R.string.answer_title)
        binding.physicalPowerCountDown.bindLifecycle(viewLifecycleOwner)
        binding.physicalPowerCountDown.setOnTimerChangeListener(AnswerTimerListener(binding, this))
        binding.startChallenge.setOnClickListener {
            if (viewModel.hasEnoughForNormal()) {
                // A detached fragment has no activity, so the tap is ignored instead of starting a
                // screen.
                if (activity != null) {
                    startActivity(Intent(context, EnterPageQuestionActivity::class.java))
                }
            } else {
                ToastUtils.show(R.string.answer_challenge_hyposthenia_hint)
            }
        }
    }


    private fun bindListeners() {
        binding.ivSetting.invisible()
        binding.ivSetting.setOnClickListener { navigate("/app/SettingActivity") }
        binding.tvFontSize.setOnClickListener { EventBus.post("event_type_show_font_size_dialog") }

        // The fragment is passed as owner together with the listener.
        viewModel.addListener(this, object : PowerListener {
            override fun onPhysicalUpdated(physical: PhysicalBean) {
                updatePhysicalPowerText(physical.physicalStrength)
                // The !! throws NullPointerException if the update has no time.
                startCountDown(physical.physical_time!!)
            }

            override fun onStrengthUpdated(strength: StrengthBean) {
                super.onStrengthUpdated(strength)
                updatePhysicalPowerText(strength.cur_strength)
                startCountDown(strength.countdown!!)
            }

            // Both views change whatever the value of hasEnough is.
            override fun onPowerEnoughChanged(hasEnough: Boolean) {
                binding.consumeStrength.show()
                binding.videoAd.setInvisible(true)
            }
        })
    }

    /**
     * Reset, controller updates and the timer's finish path all restart the countdown through
     * here.
     */
    private fun startCountDown(value: Int) {
        binding.physicalPowerCountDown.startValue = value
        binding.physicalPowerCountDown.start()
    }

    /**
     * The number is put into a localized format string, so 5 shows as that string with 5 in place.
     */
    private fun updatePhysicalPowerText(value: Int) {
        binding.currentPhysicalPower.text =
            String.format(
                getString(R.string.ranking_list_current_physical_power), value
            )
    }

    /**
     * Left empty because onResume is what asks the controller for data.
     */
    override fun loadData() {}

    /**
     * A nested class can reach the fragment's private viewModel and startCountDown, which is why
     * it is given the fragment itself.
     */
    class AnswerTimerListener(
        private val binding: FragmentAnswerBinding,
        private val fragment: AnswerFragment
    ) : CountDownView.OnTimerChangeListener {

        override fun onNumberChanged(number: Int) {
            // Each tick passes the number through TimeUtils.formatDuration and replaces the
            // countdown text with the result.
            binding.physicalPowerCountDown.text = TimeUtils.formatDuration(number.toLong())
        }

        override fun onFinished() {
            // The countdown only restarts while the controller reports no video-level strength, so
            // this loop stops once it reports enough.
            if (!fragment.viewModel.hasEnoughForVideo()) {
                fragment.startCountDown(60)
                fragment.viewModel.requestPlainStrength()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Asking on every resume keeps the display current after the user returns from a challenge
        // or another screen.
        viewModel.requestPlainStrength()
    }

    /**
     * The two text sizes are re-applied from dimension resources after the base class handles a
     * font change.
     */
    override fun onFontSizeChanged() {
        super.onFontSizeChanged()
        FontHelper.setTextSizeRes(binding.physicalPowerCountDown, R.dimen.text_size_rank_count_down)
        FontHelper.setTextSizeRes(binding.currentPhysicalPower, R.dimen.text_size_rank_power)
    }
}
