/*
 * Lottery prize cell that inflates its content layout into itself, keeps the prize text and sets a
 * white background; setTextSize uses 26sp for type "1", otherwise 24sp.
 */
package com.ixvora.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.ixvora.R

class LotteryItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
{
    val mView: View
    val mTvPrize: TextView

    init {
        // With this as root, inflate attaches the layout and returns this view, so mView is the
        // cell itself.
        mView = View.inflate(context, R.layout.item_lottery_content, this)
        mTvPrize = mView.findViewById<TextView>(R.id.tv_prize)!!
        mView.setBackgroundResource(R.drawable.bg_lottery_item_white)
    }

    fun setTextSize(type : String){
        if (type == "1") {
            mTvPrize.textSize = 26f
        } else {
            mTvPrize.textSize = 24f
        }
    }
}
