/*
 * Scrolling banner that flips between two inflated item views, each showing a nickname, an amount
 * and an avatar. setArticleList stores the list, fills the first item and schedules
 * autoScrollTask, which advances currentIndex modulo the list size and reposts itself every five
 * seconds. Each fill writes into the hidden child and then calls showNext, so the in and out
 * animations play together. Clicks report the item at currentIndex, and detaching stops the loop.
 */
package com.ixvora.view

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewSwitcher
import cm.logic.utils.getResString
import com.bumptech.glide.Glide
import com.ixvora.R
import com.ixvora.bean.BulletChat
import com.model.base.utils.*

/**
 * 弹幕文字轮播切换
 */
class RelativeSwitcherView : ViewSwitcher, View.OnClickListener, ViewSwitcher.ViewFactory {

    interface OnBulletClickListener {
        fun onBulletClick(item: BulletChat?)
    }

    private var currentIndex: Int = 0// 当前展示的下标

    private var articleCount: Int = 0// 文章总量

    private var articles: List<BulletChat>? = null //所有文章数据

    private var listener: OnBulletClickListener? = null

    private var attrs: AttributeSet? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) {
        this.attrs = attrs
        initView()
    }

    private fun initView() {
        currentIndex = 0
        articles = ArrayList()
        setFactory(this)
        inAnimation = createInAnimation()
        outAnimation = createOutAnimation()
        setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // The size check makes an empty list report null instead of throwing.
        listener?.onBulletClick(articles?.takeIf { it.size > 0 }?.get(currentIndex))
    }

    // setFactory calls this once for each of the switcher's two children; both use the same layout
    // and fill the width.
    override fun makeView(): View {
        val rootView = View.inflate(context, R.layout.item_award_bullet, null)
        rootView.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        return rootView
    }


    private fun createInAnimation(): Animation? {
        // Enters from one parent height below its resting place over 1.5 s at constant speed.
        val inAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_PARENT,
            0.0f,
            Animation.RELATIVE_TO_PARENT,
            0.0f,
            Animation.RELATIVE_TO_PARENT,
            1.0f,
            Animation.RELATIVE_TO_PARENT,
            -0.0f
        )
        inAnimation.duration = 1500
        inAnimation.interpolator = LinearInterpolator()
        return inAnimation
    }

    private fun createOutAnimation(): Animation? {
        // Leaves upward by one parent height over the same 1.5 s, so the old item moves out as the
        // new one rises.
        val outAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_PARENT,
            0.0f,
            Animation.RELATIVE_TO_PARENT,
            0.0f,
            Animation.RELATIVE_TO_PARENT,
            0.0f,
            Animation.RELATIVE_TO_PARENT,
            -1.0f
        )
        outAnimation.duration = 1500
        outAnimation.interpolator = LinearInterpolator()
        return outAnimation
    }

    /**
     * 界面销毁移除轮播
     */
    override fun onDetachedFromWindow() {
        // Removing the pending tick first keeps it from running against a detached view; any
        // exception is only printed.
        try {
            removeCallbacks(autoScrollTask)
            super.onDetachedFromWindow()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private val autoScrollTask: Runnable = object : Runnable {
        override fun run() {
            // With 3 items, index 2 becomes 3 % 3 = 0 and wraps to the first item; with one item,
            // that item is redrawn and animated again every 5 s.
            if (articleCount >= 1) {
                currentIndex++
                currentIndex %= articleCount
                // The bound check skips the draw if the list holds fewer items than articleCount.
                articles?.takeIf { it.size>currentIndex }?.get(currentIndex)?.let {
                    setDataForView(it)
                }
                postDelayed(this, 5000)
            }
        }
    }

    /**
     * 文章点击回调
     */
    fun setOnMyClickListener(listener: OnBulletClickListener?) {
        this.listener = listener
    }

    /**
     * 设置文章数据，并开始动画
     */
    fun setArticleList(articleList: List<BulletChat>?) {
        // Removing the pending tick first keeps a repeated call from running two loops at once.
        removeCallbacks(autoScrollTask)
        currentIndex = 0
        // A null list counts as empty.
        articleCount = articleList?.size ?: 0
        this.articles = articleList
        if (articleCount > 0) {
            articles?.run {
                if (!isEmpty()) {
                    articles?.get(currentIndex)?.let {
                        setDataForView(it)
                    }
                }
            }

            // The first advance comes after 500 ms; later ones every 5 s.
            postDelayed(autoScrollTask, 500)
        } else {
            // setDataForView ignores null, so an empty list leaves the current text on screen.
            setDataForView(null)
        }
    }

    private fun setDataForView(article: BulletChat?) {
        if(article == null){
            return
        }
        // nextView is the hidden child; it is filled off screen and then brought in by showNext.
        val tvTitle = (nextView as View).findViewById<TextView>(R.id.award_bullet_text)!!
        val bullet =
            String.format(getResString(R.string.award_switcherview), article.nickname.toString(), article.money.toString())
        val spanText = SpannableString(bullet)
        // 设置颜色高亮
        spanText.setColorSpan(article.nickname.toString(), Color.parseColor("#FE8C00"))
        spanText.setColorSpan(article.money.toString(), Color.parseColor("#FE8C00"))
        tvTitle.text = spanText
        val icon = (nextView as View).findViewById<ImageView>(R.id.award_bullet_image)!!
        // The avatar loads asynchronously, with a grey placeholder shown until it arrives.
        Glide.with(context).load(article.avatar).placeholder(R.color.color_gray).into(icon)
        showNext()
    }
}
