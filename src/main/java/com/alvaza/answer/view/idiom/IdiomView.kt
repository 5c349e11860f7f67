/*
 * Draws two crossing idioms as cells, one row and one column, that share a single blank cell for
 * the player to fill. setIdioms links the pair so that each idiom's coordinatesIndex is the other
 * idiom's blank position. rebuildRects turns the characters into RectF cells in horizontalRects
 * and verticalRects, onMeasure sizes the view exactly around them, and onDraw paints each list
 * against its idiom. setInputWord writes the chosen character into both blanks, and the blank's
 * colours then depend on whether inputWord equals keyword, with wrongBitmap drawn over it when it
 * does not. Sizes, colours and styles come from the IdiomView attributes read once in init.
 */
package com.alvaza.answer.view.idiom

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.alvaza.answer.R
import com.alvaza.answer.bean.IdiomBean
import com.model.base.utils.FontHelper

class IdiomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * drawRects sets color, style and strokeWidth before each shape, so settings from one cell do
     * not carry into the next.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        textAlign = Paint.Align.CENTER
    }

    private val defaultColor = Color.parseColor("#0000ff")
    private val whiteColor = Color.parseColor("#ffffff")
    private val defaultWrongColor = Color.parseColor("#ffffff")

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
            // Keeps the paint in step, so the assignment in init also sets the paint's stroke
            // width.
            field = value
            paint.strokeWidth = value
        }

    /**
     * 每个格子间距
     * 默认20
     */
    private var space = 20f

    /**
     * The unscaled attribute size; textSize holds this value times the font scale.
     */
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
     * 普通状态的样式
     * 默认为描边
     */
    private var normalStyle = Paint.Style.STROKE

    /**
     * 有填空状态的样式
     * 默认为填充
     */
    private var gapFillingStyle = Paint.Style.FILL

    /**
     * 未填空状态描边颜色，如果未填空，就会在需要填空的 格子描边
     * 默认为#0000ff 蓝色
     */
    private var noInputStrokeColor = defaultColor

    /**
     * 未填空状态填充颜色，如果未填空，需要填空的格子就会填充
     * 默认为白色 0XFFFFFFFF
     */
    private var noInputBgColor = whiteColor

    /**
     * 普通状态的格子颜色，如果未填空，原有的文字格子就是这个颜色。如果填空，原有的文字格子就是这个颜色
     * 默认为蓝色 #0000ff
     */
    private var normalBgColor = defaultColor

    /**
     * 填空状态正确 填充的颜色
     * 默认为白色 0XFFFFFFFF
     */
    private var rightGapFillingBgColor = whiteColor

    /**
     * 填空状态错误 填充的颜色
     * 默认为白色 0XFFFFFFFF
     */
    private var wrongGapFillingBgColor = defaultWrongColor

    /**
     * 普通状态的格子内文字的颜色
     * 默认为蓝色 #0000ff
     */
    private var normalTextColor = defaultColor

    /**
     * 填空状态正确 填充时或者描边扭的颜色
     * 默认为白色 0XFFFFFFFF
     */
    private var rightGapFillingTextColor = whiteColor

    /**
     * 填空状态错误 填充时或者描边扭的颜色
     * 默认为白色 0XFFFFFFFF
     */
    private var wrongGapFillingTextColor = defaultWrongColor
    /**
     * Rasterised once in init at rectWidth by rectHeight from the wrongSrc drawable and drawn
     * scaled into a wrongly answered blank; it stays null when no drawable is given, and then no
     * overlay is drawn.
     */
    private var wrongBitmap: Bitmap? = null

    /**
     * Cells are built and drawn only when this holds exactly two beans.
     */
    private val idioms = mutableListOf<IdiomBean>()
    private var keyword: String? = null
    /**
     * Cells of the horizontal idiom in proverb order, so index i here matches proverb[i] in
     * drawRects.
     */
    private val horizontalRects = mutableListOf<RectF>()
    private val verticalRects = mutableListOf<RectF>()
    /**
     * Null means not yet answered; setIdioms resets it to null.
     */
    private var inputWord: String? = null

    init {
        attrs
            .let { context.obtainStyledAttributes(it, R.styleable.IdiomView) }
            .apply {
                // The dimensions are read before the bitmap below is built, because its size comes
                // from rectWidth and rectHeight.
                corner = getDimension(R.styleable.IdiomView_corner, 0f)
                rectWidth = getDimension(R.styleable.IdiomView_rectWidth, 2f)
                rectHeight = getDimension(R.styleable.IdiomView_rectHeight, 2f)
                strokeWidth = getDimension(R.styleable.IdiomView_strokeWidth, 2f)
                space = getDimension(R.styleable.IdiomView_space, 20f)
                textSize = getDimension(R.styleable.IdiomView_textSize, 16f)
                textStrokeWidth = getDimension(R.styleable.IdiomView_textStrokeWidth, 0f)
                // The style attribute is read as an enum ordinal and mapped back by
                // styleFromOrdinal.
                normalStyle =
                    styleFromOrdinal(
                        getInt(
                            R.styleable.IdiomView_normalStyle,
                            Paint.Style.STROKE.ordinal
                        )
                    )
                gapFillingStyle =
                    styleFromOrdinal(
                        getInt(
                            R.styleable.IdiomView_gapFillingStyle,
                            Paint.Style.FILL.ordinal
                        )
                    )
                noInputStrokeColor =
                    getColor(R.styleable.IdiomView_noInputStrokeColor, defaultColor)
                noInputBgColor = getColor(R.styleable.IdiomView_noInputBgColor, whiteColor)
                normalBgColor = getColor(R.styleable.IdiomView_normalBgColor, defaultColor)
                rightGapFillingBgColor =
                    getColor(R.styleable.IdiomView_rightGapFillingBgColor, whiteColor)
                wrongGapFillingBgColor =
                    getColor(R.styleable.IdiomView_wrongGapFillingBgColor, defaultWrongColor)
                normalTextColor = getColor(R.styleable.IdiomView_normalTextColor, defaultColor)
                rightGapFillingTextColor =
                    getColor(R.styleable.IdiomView_rightGapFillingTextColor, whiteColor)
                wrongGapFillingTextColor =
                    getColor(R.styleable.IdiomView_wrongGapFillingTextColor, defaultWrongColor)
                val icon: Int = R.styleable.IdiomView_wrongSrc
                if (icon != 0) {
                    getDrawable(R.styleable.IdiomView_wrongSrc)?.let {
                        wrongBitmap = Bitmap.createBitmap(
                            rectWidth.toInt(),
                            rectHeight.toInt(),
                            Bitmap.Config.ARGB_8888
                        )
                        val canvas = Canvas(wrongBitmap!!)
                        it.setBounds(0, 0, rectWidth.toInt(), rectHeight.toInt())
                        it.draw(canvas)
                    }
                }
                // Releases the TypedArray, so it must come after the last getter.
                recycle()
            }
        // The displayed size is the attribute size times FontHelper.getFontScale(); for example,
        // 16 times 1.25 gives 20.
        baseTextSize = textSize
        textSize = textSize * FontHelper.getFontScale()
    }

    /**
     * 0 maps to FILL, 1 to STROKE, and any other value to FILL_AND_STROKE.
     */
    private fun styleFromOrdinal(style: Int) = when (style) {
        Paint.Style.FILL.ordinal -> Paint.Style.FILL
        Paint.Style.STROKE.ordinal -> Paint.Style.STROKE
        else -> Paint.Style.FILL_AND_STROKE
    }

    /**
     * Acts only on a list of exactly two; otherwise nothing changes. It cross-links the pair in
     * place: the vertical idiom goes in the column of the horizontal idiom's blank, and the
     * horizontal idiom in the row of the vertical one's blank, so both blanks are the same cell.
     * Returns this for chaining.
     */
    fun setIdioms(idioms: List<IdiomBean>, keyword: String): IdiomView {
        if (idioms.size.isPairSize()) {
            // Clears any earlier answer so a new pair starts in the unanswered colours.
            inputWord = null
            this.keyword = keyword
            this.idioms.clear()
            idioms[0].coordinatesIndex = idioms[1].position
            idioms[1].coordinatesIndex = idioms[0].position
            this.idioms.addAll(idioms)
            rebuildRects()
        }
        return this
    }


    /**
     * Stores the answer even without a pair. With a pair, it writes word into each idiom's blank,
     * treating a null position as 0 and skipping an idiom whose proverb is too short, so the
     * character appears in the shared cell of both the row and the column.
     */
    fun setInputWord(word: String) {
        this.inputWord = word
        if (idioms.size.isPairSize()) {
            idioms.forEach {
                val length = it.proverb?.size ?: 0
                if (length > (it.position ?: 0))
                    it.proverb?.set(it.position ?: 0, word)
            }
            rebuildRects()
        }
    }


    /**
     * Both lists are cleared first, so an idiom with a null proverb adds no cells.
     */
    private fun rebuildRects() {
        horizontalRects.clear()
        verticalRects.clear()
        if (idioms.size.isPairSize()) {
            idioms.forEach { idiom ->
                if (idiom.proverb != null) {
                    // Half the stroke is added so the outer border stays inside the view; for
                    // example, strokeWidth 2 with no padding gives 1.
                    var startX = strokeWidth / 2 + paddingLeft
                    var startY = strokeWidth / 2 + paddingTop
                    var hIndex = 0
                    var vIndex = 0
                    idiom.proverb?.forEach { word ->
                        val index = idiom.coordinatesIndex ?: 0
                        if (idiom.isVertical()) {
                            // The left edge, startX + index*(rectWidth+space), equals the x of the
                            // horizontal cell at that index, so the column sits on the shared
                            // cell. The top advances by rectHeight plus space per cell; for
                            // example, with start 1, height 40 and space 20, cell 2 has its top at
                            // 121.
                            val rectF = RectF(
                                startX + index * (rectWidth + space),
                                startY + vIndex * rectHeight,
                                startX + (index + 1) * rectWidth + index * space,
                                startY + (vIndex + 1) * rectHeight
                            )
                            verticalRects.add(rectF)
                            vIndex++
                            startY += space
                        } else {
                            // Mirrors the vertical case: x advances by rectWidth plus space per
                            // cell; for example, with start 1, width 40 and space 20, cell 2 spans
                            // 121 to 161.
                            val rectF = RectF(
                                startX + hIndex * rectWidth,
                                startY + index * (rectHeight + space),
                                startX + (hIndex + 1) * rectWidth,
                                startY + (index + 1) * rectHeight + index * space
                            )
                            horizontalRects.add(rectF)
                            hIndex++
                            startX += space
                        }
                    }
                }
            }
        }
        requestLayout()
        invalidate()
    }

    /**
     * With a pair, forces an exact size covering the cells, the gaps, one full stroke and the
     * padding. For example, four cells of width 40 with space 20 and stroke 2 give 160+60+2 = 222,
     * which is the last right edge 221 plus half a stroke.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (idioms.size.isPairSize()) {
            super.onMeasure(
                MeasureSpec.makeMeasureSpec(
                    (horizontalRects.size * rectWidth + (horizontalRects.size - 1) * space + strokeWidth + paddingLeft + paddingRight).toInt(),
                    MeasureSpec.EXACTLY
                ),
                MeasureSpec.makeMeasureSpec(
                    (verticalRects.size * rectHeight + (verticalRects.size - 1) * space + strokeWidth + paddingTop + paddingBottom).toInt(),
                    MeasureSpec.EXACTLY
                )
            )
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        rebuildRects()
    }

    /**
     * Assigns each list to its idiom by isVertical, the same test rebuildRects used to fill them.
     */
    override fun onDraw(canvas: Canvas) {
        if (idioms.size.isPairSize()) {
            var horizontal: IdiomBean
            var vertical: IdiomBean
            if (idioms[0].isVertical()) {
                vertical = idioms[0]
                horizontal = idioms[1]
            } else {
                vertical = idioms[1]
                horizontal = idioms[0]
            }
            drawRects(horizontalRects, horizontal, canvas)
            drawRects(verticalRects, vertical, canvas)
        }

    }

    /**
     * Each cell is drawn as background, then character, then wrong overlay, so the text sits over
     * the box and the bitmap over both.
     */
    private fun drawRects(rects: MutableList<RectF>, idiomBean: IdiomBean, canvas: Canvas) {
        rects.forEachIndexed { index, rectF ->
            val fontMetricsSum = paint.fontMetrics.bottom + paint.fontMetrics.top
            // Reset for every cell because the text pass sets strokeWidth to textStrokeWidth.
            paint.strokeWidth = strokeWidth
            if (idiomBean.position.isCurrentPosition(index) && !hasInput()) {
                //如果是填空位置，并且当前没有设置输入，那么就用noInputBgColor 填充 和 noInputStrokeColor描边
                paint.color = noInputBgColor
                paint.style = Paint.Style.FILL
                canvas.drawRoundRect(rectF, corner, corner, paint)
                paint.color = noInputStrokeColor
                paint.style = Paint.Style.STROKE
                canvas.drawRoundRect(rectF, corner, corner, paint)
            } else {
                //否则就用当前颜色设置样式
                paint.color = index.getRectColor(idiomBean.position)
                paint.style = index.getRectStyle(idiomBean.position)
                canvas.drawRoundRect(rectF, corner, corner, paint)
            }
            val word = idiomBean.proverb?.get(index)
            if (!word.isNullOrEmpty()) {
                paint.color = index.getTextColor(idiomBean.position)
                paint.style = Paint.Style.FILL_AND_STROKE
                paint.strokeWidth = textStrokeWidth
                canvas.drawText(
                    word,
                    rectF.left + rectF.width() / 2,
                    rectF.bottom - rectF.height() / 2 - fontMetricsSum / 2,
                    paint
                )
            }
            // Drawn only on the blank after an answer that differs from keyword.
            wrongBitmap?.let {
                if (idiomBean.position.isCurrentPosition(index) && hasInput()) {
                    if (!isInputCorrect()) {
                        paint.style = Paint.Style.FILL
                        canvas.drawBitmap(it, null, rectF, paint)
                    }
                }
            }
        }
    }

    /**
     * False when position is null, so such an idiom has no blank cell.
     */
    private fun Int?.isCurrentPosition(index: Int) = this != null && this == index

    private fun Int.getRectStyle(position: Int?) =
        if (position.isCurrentPosition(this) && hasInput()) gapFillingStyle else normalStyle

    /**
     * drawRects calls this only for non-blank cells or an answered blank, so the inner
     * normalBgColor branch is not reached from there.
     */
    private fun Int.getRectColor(position: Int?) =
        if (position.isCurrentPosition(this)) {
            if (hasInput()) {
                if (isInputCorrect()) rightGapFillingBgColor else wrongGapFillingBgColor
            } else normalBgColor
        } else normalBgColor

    private fun Int.getTextColor(position: Int?) =
        if (position.isCurrentPosition(this)) {
            if (hasInput()) {
                if (isInputCorrect()) rightGapFillingTextColor else wrongGapFillingTextColor
            } else normalTextColor
        } else normalTextColor

    private fun hasInput() = inputWord != null
    /**
     * Nullable equals: true when inputWord is the same string as keyword.
     */
    private fun isInputCorrect() = keyword.equals(inputWord)

    private fun Int.isPairSize() = this == 2

    companion object
}
