/*
 * Shows a fixed table of four tiers by handing each of four text views a string resource, a count
 * label, a percentage label and the theme red colour through setFormattedText. The close and
 * continue buttons each record their own AdditionTrack event before dismissing. Both paths end the
 * dialog the same way and differ only in what gets reported.
 */
package com.ixvora.dialog.redpack

import androidx.appcompat.app.AppCompatActivity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cm.lib.utils.getResColor
import cm.lib.utils.getResString
import com.ixvora.R
import com.ixvora.binding.DialogAdditionBinding
import com.ixvora.dialog.BaseDialog
import com.ixvora.track.AdditionTrack
import com.ixvora.view.StrokeTextView
import com.model.base.utils.*

class AdditionDialog(activity: AppCompatActivity) : BaseDialog<DialogAdditionBinding>(activity, R.style.DialogTheme) {

    override fun createBinding(inflater: LayoutInflater): DialogAdditionBinding =
        DialogAdditionBinding.inflate(inflater)

    override fun initView() {
        // Views are looked up by id rather than through viewBinding, so each !! throws if the
        // layout lacks that id.
        findViewById<ImageView>(R.id.iv_close)!!.setOnClickListener(::onCloseClick)
        findViewById<StrokeTextView>(R.id.continue_btn)!!.setOnClickListener(::onContinueClick)
        val textView1 = findViewById<TextView>(R.id.text1)!!
        val textView2 = findViewById<TextView>(R.id.text2)!!
        val textView3 = findViewById<TextView>(R.id.text3)!!
        val textView4 = findViewById<TextView>(R.id.text4)!!
        // Tier values rise row by row, from 5 to 50 items and from 10% to 50%, and changing a tier
        // means editing its literal pair here.
        textView1.setFormattedText(
            getResString(R.string.liandui_text1),
            "5题",
            "10%",
            getResColor(R.color.theme_red)
        )
        textView2.setFormattedText(
            getResString(R.string.liandui_text2),
            "15题",
            "20%",
            getResColor(R.color.theme_red)
        )
        textView3.setFormattedText(
            getResString(R.string.liandui_text3),
            "35题",
            "30%",
            getResColor(R.color.theme_red)
        )
        textView4.setFormattedText(
            getResString(R.string.liandui_text4),
            "50题",
            "50%",
            getResColor(R.color.theme_red)
        )
    }

    private fun onCloseClick(view: View) {
        AdditionTrack.reportClose()
        dismiss()
    }

    private fun onContinueClick(view: View) {
        AdditionTrack.reportAnswerClick()
        dismiss()
    }
}
