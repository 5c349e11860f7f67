/*
 * Settings row that inflates a fixed layout and configures its title, description, optional icon,
 * enter arrow, bottom line and optional switch from SettingItemView attributes. A tap on the inner
 * row first flips the switch's selected state when the switch is enabled. It then calls
 * onClickListener and then onSwitchClick with the resulting state. A long press calls
 * onLongClickListener.
 */
package com.cm.videomoney.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.cm.videomoney.R
import com.cm.videomoney.utils.setVisible

class SettingItemView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet,defStyleAttr) {
    var tvDescribe: TextView? = null
    var ivSwitch: ImageView? = null

    var onClickListener:(()->Unit)? = null
    var onLongClickListener : (()->Unit)? = null
    var onSwitchClick : ((Boolean)->Unit)? = null

    init {
        val view = View.inflate(context, R.layout.view_setting_item, this)
        val array = context.obtainStyledAttributes(attributeSet, R.styleable.SettingItemView)
        // Defaults: the enter arrow is shown, and the bottom line and switch are hidden.
        val showEnter = array.getBoolean(R.styleable.SettingItemView_setting_show_enter, true)
        val showBottomLine = array.getBoolean(R.styleable.SettingItemView_setting_show_line, false)
        val hasSwitch = array.getBoolean(R.styleable.SettingItemView_setting_switch, false)
        val title = array.getString(R.styleable.SettingItemView_setting_title)
        val describe = array.getString(R.styleable.SettingItemView_setting_describe)
        val icon = array.getDrawable(R.styleable.SettingItemView_setting_icon)

        view.findViewById<View>(R.id.iv_enter)!!.setVisible(showEnter)
        view.findViewById<View>(R.id.iv_line)!!.setVisible(showBottomLine)
        view.findViewById<TextView>(R.id.tv_title)!!.text = title
        tvDescribe = view.findViewById(R.id.tv_describe)
        tvDescribe?.text = describe
        val ivIcon = view.findViewById<ImageView>(R.id.iv_icon)!!
        // The drawable becomes the icon view's background, not its image source; without an icon
        // attribute the icon view is hidden.
        icon?.let {
            ivIcon.setVisible(true)
            ivIcon.background = it
        }?: ivIcon.setVisible(false)

        ivSwitch = view.findViewById(R.id.rb_switch)
        ivSwitch?.setVisible(hasSwitch)
        array.recycle()
        isClickable = true
        view.findViewById<View>(R.id.rl_item)!!.run {
            setOnClickListener {
                if (hasSwitch) {
                    ivSwitch?.isSelected = !(ivSwitch?.isSelected?: false)
                }
                this@SettingItemView.onClickListener?.invoke()
                // This runs on every row tap, even when hasSwitch is false; in that case it gets
                // the switch's unchanged selected state.
                this@SettingItemView.onSwitchClick?.invoke(isSwitchOn())
            }
            setOnLongClickListener {
                this@SettingItemView.onLongClickListener?.invoke()
                // Returning false leaves the long press unconsumed, so the normal click still
                // fires when the finger lifts.
                false
            } }
    }


    private fun isSwitchOn(): Boolean {
        return ivSwitch?.isSelected ?: false
    }
}
