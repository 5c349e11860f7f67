/*
 * Shows one row of answer options as equal cells and reports which one the user taps. setOptions
 * stores the texts, sets correctIndex to where keyword appears among them and rebuilds the cells.
 * onMeasure fits the view to the row, and onDraw colours each cell from clickedIndex, correctIndex
 * and answered. onTouchEvent maps a tap to a cell, records it, notifies the listener and marks the
 * view answered; taps are throttled by clickInterval and blocked by setInterceptTouchEvent.
 * markAnswered reveals the correct option without a tap.
 */
package com.alvaza.answer.view.idiom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.alvaza.answer.R
import com.model.base.utils.FontHelper

class OptionsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        textAlign = Paint.Align.CENTER
    }

    private val accentColor = Color.parseColor("#0000ff")
    private val unselectedColor = Color.parseColor("#000000")

    /**
     * 圆角
     * 默认0
     */
    private var corner = 0f

    /**
     * 每个格子的宽
     * 默认2
     */
    private var rectWidth = 2f

    /**
     * 每个格子的高
     * 默认2
     */
    private var rectHeight = 2f

    /**
     * 边框的粗细
     * 默认2
     */
    private var strokeWidth = 2f
        set(value) {
            field = value
            paint.strokeWidth = value
        }

    /**
     * 每个格子间距
     * 默认20
     */
    private var space = 20f

    private var baseTextSize = 16f

    /**
     * 字体大小
     * 默认16
     * 内部不计算字体大小，实际显示的为内部计算FontHelper获取到的字体比例，然后的 [baseTextSize] * 比例
     */
    private var textSize = 16f
        set(value) {
            field = value
            paint.textSize = value
        }

    /**
     * 文字描边粗细
     * 默认0
     */
    private var textStrokeWidth = 0f

    /**
     * 选中时的样式
     * 默认为填充
     */
    private var selectedStyle = Paint.Style.FILL

    /**
     * 未选中样式
     * 默认为描边
     */
    private var unselectedStyle = Paint.Style.STROKE

    /**
     * 选中状态的格子颜色，
     * 默认为蓝色 #0000ff
     */
    private var selectedBgColor = accentColor

    /** 未选中时的格子颜色
     * 默认为黑色 #000000
     */
    private var unselectedBgColor = unselectedColor

    /**
     * 选中状态的文字颜色
     * 默认为蓝色 #0000ff
     */
    private var selectedTextColor = accentColor

    /**
     * 未选中状态的文字颜色
     * 默认为黑色 #000000
     */
    private var unselectedTextColor = unselectedColor

    /**
     * 正确答案时填充颜色
     * 默认为黑色 #000000
     */
    private var rightBgColor = unselectedColor

    /**
     * Option texts in display order; texts[i] belongs to rects[i].
     */
    private val texts = mutableListOf<String>()
    private val rects = mutableListOf<RectF>()
    private var keyword: String? = null
    /**
     * Stays -1 when keyword is not among the options, and then no cell is drawn as the revealed
     * answer.
     */
    private var correctIndex = -1
    /**
     * The option count last laid out, which lets rebuildRects skip requestLayout when the count is
     * unchanged.
     */
    private var lastCount = -1
    /**
     * -1 means no tap yet; a later tap replaces the value.
     */
    private var clickedIndex = -1
    private var listener: OnOptionSelectedListener? = null

    /**
     * 用户是否已经选择
     * true用户已经选择
     * false 用户未选择
     */
    private var answered = false

    /**
     * The time of the last accepted ACTION_DOWN, from System.currentTimeMillis.
     */
    private var lastClickTime = 0L

    /**
     * 拦截事件 不让用户选择
     * true 拦截
     * false 不拦截
     */
    private var interceptTouch = false

    /**
     * 点击间隔
     * 默认1000ms
     */
    var clickInterval = 1000

    init {
        attrs
            .let { context.obtainStyledAttributes(it, R.styleable.OptionsView) }
            .apply {
                corner = getDimension(R.styleable.OptionsView_corner, 0f)
                rectWidth = getDimension(R.styleable.OptionsView_rectWidth, 2f)
                rectHeight = getDimension(R.styleable.OptionsView_rectHeight, 2f)
                strokeWidth = getDimension(R.styleable.OptionsView_strokeWidth, 2f)
                space = getDimension(R.styleable.OptionsView_space, 20f)
                textSize = getDimension(R.styleable.OptionsView_textSize, 16f)
                textStrokeWidth = getDimension(R.styleable.OptionsView_textStrokeWidth, 0f)
                selectedStyle =
                    styleFromOrdinal(
                        getInt(
                            R.styleable.OptionsView_selectedStyle,
                            Paint.Style.FILL.ordinal
                        )
                    )
                unselectedStyle =
                    styleFromOrdinal(
                        getInt(
                            R.styleable.OptionsView_unselectedStyle,
                            Paint.Style.STROKE.ordinal
                        )
                    )
                selectedBgColor =
                    getColor(R.styleable.OptionsView_selectedBgColor, accentColor)
                unselectedBgColor = getColor(R.styleable.OptionsView_unselectedBgColor, unselectedColor)
                selectedTextColor =
                    getColor(R.styleable.OptionsView_selectedTextColor, accentColor)
                unselectedTextColor =
                    getColor(R.styleable.OptionsView_unselectedTextColor, unselectedColor)
                rightBgColor = getColor(R.styleable.OptionsView_rightBgColor, unselectedColor)
                recycle()
            }
        baseTextSize = textSize
        // For example, 16 times a font scale of 1.5 gives 24.
        textSize = baseTextSize * FontHelper.getFontScale()
    }

    fun setInterceptTouchEvent(intercept: Boolean) {
        interceptTouch = intercept
    }

    private fun styleFromOrdinal(style: Int) = when (style) {
        Paint.Style.FILL.ordinal -> Paint.Style.FILL
        Paint.Style.STROKE.ordinal -> Paint.Style.STROKE
        else -> Paint.Style.FILL_AND_STROKE
    }

    fun setListener(listener: OnOptionSelectedListener): OptionsView {
        this.listener = listener
        return this
    }

    /**
     * Resets answered and clickedIndex so every cell starts unselected. With duplicate options,
     * indexOf takes the first match as the correct one.
     */
    fun setOptions(options: List<String>, keyword: String): OptionsView {
        answered = false
        clickedIndex = -1
        this.texts.clear()
        this.texts.addAll(options)
        this.keyword = keyword
        correctIndex = texts.indexOf(keyword)
        rebuildRects()
        return this
    }

    /**
     * When nothing was tapped, clickedIndex is -1, so the first branch of getStyle, getBgColor and
     * getTextColor marks the cell at correctIndex.
     */
    fun markAnswered() {
        answered = true
        invalidate()
    }

    private fun rebuildRects() {
        rects.clear()
        if (texts.isNotEmpty()) {
            var startX = strokeWidth / 2 + paddingLeft
            val startY = strokeWidth / 2 + paddingTop
            texts.forEachIndexed { index, _ ->
                val rectF = RectF(
                    startX + index * rectWidth,
                    startY,
                    startX + (index + 1) * rectWidth,
                    startY + rectHeight
                )
                rects.add(rectF)
                startX += space
            }
        }
        // The size depends only on the option count, so layout is requested only when the count
        // changes. onSizeChanged also calls this, and then it only redraws.
        if (lastCount != texts.size) {
            lastCount = texts.size
            requestLayout()
        }
        invalidate()
    }

    /**
     * Width covers the cells, the gaps, one stroke and the padding; for example, 3*60+2*20+2 =
     * 222. Height is one cell plus stroke and padding. With no cells, the parent's specs apply.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (rects.isNotEmpty())
            super.onMeasure(
                MeasureSpec.makeMeasureSpec(
                    (rects.size * rectWidth + (rects.size - 1) * space + strokeWidth + paddingLeft + paddingRight).toInt(),
                    MeasureSpec.EXACTLY
                ),
                MeasureSpec.makeMeasureSpec(
                    (rectHeight + strokeWidth + paddingTop + paddingBottom).toInt(),
                    MeasureSpec.EXACTLY
                )
            )
        else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        rebuildRects()
    }

    override fun onDraw(canvas: Canvas) {
        if (rects.isNotEmpty()) {
            rects.forEachIndexed { index, rect ->
                val fontMetricsSum = paint.fontMetrics.bottom + paint.fontMetrics.top
                paint.color = index.getBgColor()
                paint.style = index.getStyle()
                // Reset for every cell because the text pass sets textStrokeWidth.
                paint.strokeWidth = strokeWidth
                canvas.drawRoundRect(rect, corner, corner, paint)
                val text = texts[index]
                if (text.isNotEmpty()) {
                    paint.color = index.getTextColor()
                    paint.style = Paint.Style.FILL_AND_STROKE
                    paint.strokeWidth = textStrokeWidth
                    canvas.drawText(
                        text,
                        rect.left + rect.width() / 2,
                        rect.bottom - rect.height() / 2 - fontMetricsSum / 2,
                        paint
                    )
                }
            }
        }
    }

    private fun Int?.isCorrectIndex(index: Int?) =
        this != null && index != null && this == index

    private fun Int?.isClickedIndex(index: Int?) =
        this != null && index != null && this == index

    /**
     * Checked in order: once answered with a wrong tap or none, the correct cell gets
     * selectedStyle; the tapped cell gets selectedStyle; all other cells get unselectedStyle. For
     * example, with correctIndex 1, clickedIndex 2 and answered set, cells 1 and 2 are both
     * filled.
     */
    private fun Int.getStyle() =
        if (!clickedIndex.isCorrectIndex(correctIndex) && isCorrectIndex(correctIndex) && answered)
            selectedStyle
        else if (isClickedIndex(clickedIndex))
            selectedStyle
        else unselectedStyle

    /**
     * Follows the same order as getStyle, but a revealed correct cell takes rightBgColor while the
     * tapped cell takes selectedBgColor.
     */
    private fun Int.getBgColor() =
        if (!clickedIndex.isCorrectIndex(correctIndex) && isCorrectIndex(correctIndex) && answered)
            rightBgColor
        else if (isClickedIndex(clickedIndex))
            selectedBgColor
        else unselectedBgColor

    private fun Int.getTextColor() =
        if (!clickedIndex.isCorrectIndex(correctIndex) && isCorrectIndex(correctIndex) && answered)
            selectedTextColor
        else if (isClickedIndex(clickedIndex))
            selectedTextColor
        else unselectedTextColor

    /**
     * Only an ACTION_DOWN counts, and only when there are options, touch is not intercepted and
     * more than clickInterval ms have passed since the last accepted down. lastClickTime is
     * updated even if the down misses every cell. A hit calls the listener before setting
     * answered, redraws, and returns true from onTouchEvent out of the inline forEachIndexed.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (texts.isNotEmpty() && !interceptTouch && event.action == MotionEvent.ACTION_DOWN && System.currentTimeMillis() - lastClickTime > clickInterval) {
            lastClickTime = System.currentTimeMillis()
            rects.forEachIndexed { index, rect ->
                if (rect.contains(event.x, event.y)) {
                    clickedIndex = index
                    listener?.onOptionSelected(this, index, texts[index])
                    answered = true
                    invalidate()
                    return true
                }
            }
        }
        return super.onTouchEvent(event)
    }

    companion object

    /**
     * Receives the view, the tapped index and that option's text.
     */
    interface OnOptionSelectedListener {
        fun onOptionSelected(view: View, position: Int, text: String)
    }
}
