/*
 * Shows one on/off switch for personalised recommendations, reports each change to
 * IndividualizationTrack and swaps the switch image to match. The state is held only in the
 * selected field, which starts false for every new instance.
 */
package com.ixvora.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import com.ixvora.R
import com.ixvora.binding.ActivityRecommendBinding
import com.ixvora.track.IndividualizationTrack
import com.model.base.base.BaseActivity

class RecommendActivity: BaseActivity<ActivityRecommendBinding>() {
    private var selected: Boolean = false

    override fun createBinding(inflater: LayoutInflater): ActivityRecommendBinding {
        return ActivityRecommendBinding.inflate(inflater)
    }

    override fun initView() {
        super.initView()
        setupClick()
    }

    private fun setupClick() {
        viewBinding.switchImage.setOnClickListener { onToggleClick(it) }
    }

    private fun onToggleClick(view: View) {
        selected = !selected
        // The new state is reported before the image is updated, so the report and the picture
        // carry the same value.
        IndividualizationTrack.reportSwitch(selected)

        if (selected) {
            viewBinding.switchImage.setImageResource(R.drawable.but_gexinghuatuijian_x)
        } else {
            viewBinding.switchImage.setImageResource(R.drawable.but_gexinghuatuijian_w)
        }
    }

    companion object {
        fun launch(context: Context) {
            val intent = Intent(context, RecommendActivity::class.java)
            if (context !is Activity) {
                // Starting an activity from a non-Activity context, such as the application
                // context, needs the new-task flag or the platform throws.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
