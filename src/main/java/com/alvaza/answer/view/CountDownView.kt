/*
 * A text view that moves a number one unit per second from startValue toward endValue. It counts
 * up when startValue is smaller and down otherwise. start shows startValue and posts a
 * TickRunnable on the handler created by bindLifecycle. Each tick steps the number, updates the
 * text if enabled, notifies the listener and reposts itself. When the number reaches endValue, the
 * tick calls onCountDownFinished and then onFinished. stop removes every pending tick, and a
 * lifecycle observer calls stop on destroy.
 */
package com.alvaza.answer.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.alvaza.answer.R
import com.alvaza.answer.utils.LifecycleHandler

/**
 * 倒计时view
 * 如果startValue < endValue，表示正数
 * 如果startValue > endValue，表示倒数
 */
open class CountDownView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : AppCompatTextView(context, attributeSet) {

    /**
     * This is the value each tick compares with endValue, and it changes only through
     * setCurrentNumber.
     */
    private var currentNumber: Int = 0
    private val tickRunnable: Runnable by lazy { TickRunnable() }
    private var listener: OnTimerChangeListener? = null
    var startValue: Int = 3
    var endValue: Int = 1
    /**
     * When this is false, numbers still reach the listener but the text is left unchanged.
     */
    private var needChangeText = true
    private var lifecycleHandler: LifecycleHandler? = null

    init {
        val typedArray =
            context.obtainStyledAttributes(attributeSet, R.styleable.CountDownView)
        startValue = typedArray.getInt(R.styleable.CountDownView_startValue, 3)
        endValue = typedArray.getInt(R.styleable.CountDownView_endValue, 1)
        needChangeText = typedArray.getBoolean(R.styleable.CountDownView_isNeedChangeText, true)
        typedArray.recycle()
    }

    fun setNeedChangeText(value:Boolean){
        needChangeText = value
    }

    /**
     * 设置数字时更新
     */
    private fun setCurrentNumber(number: Int) {
        currentNumber = number
        if(needChangeText){
            text = number.toString()
        }
        listener?.onNumberChanged(number)
    }

    /**
     * 是否正数
     */
    private fun isCountingUp(): Boolean = startValue < endValue

    /**
     * 设置监听倒计时变化及倒计时完成
     */
    fun setOnTimerChangeListener(listener: OnTimerChangeListener) {
        this.listener = listener
    }

    /**
     * Ticks are only posted after this is called; without it start shows startValue but never
     * advances.
     */
    fun bindLifecycle(lifecycleOwner: LifecycleOwner) {
        lifecycleHandler = LifecycleHandler(lifecycleOwner)
        val observer = object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if(event == Lifecycle.Event.ON_DESTROY){
                    stop()
                }
            }
        }
        // On destroy, this observer calls stop, and LifecycleHandler also clears its own queue.
        lifecycleOwner.lifecycle.addObserver(observer)
    }

    /**
     * 启动计时器
     */
    open fun start() {
        // Clearing first means a repeated start restarts from startValue instead of running two
        // tick chains.
        stop()
        resetNumber()
        // The first tick comes one second after startValue is shown. For 3 to 1, the view shows 3,
        // then 2 at one second and 1 at two seconds, and finishes at three seconds.
        lifecycleHandler?.postDelayed(tickRunnable, 1000)
    }

    /**
     * 重置数字
     */
    private fun resetNumber() {
        setCurrentNumber(startValue)
    }

    /**
     * 停止计时器
     */
    open fun stop() {
        lifecycleHandler?.removeCallbacksAndMessages(null)
    }

    /**
     * 倒计时完成
     */
    open fun onCountDownFinished() {
    }

    inner class TickRunnable : Runnable {
        override fun run() {
            // The != check means the count must land exactly on endValue. When startValue equals
            // endValue, the first tick finishes at once.
            if (currentNumber != endValue) {
                if (isCountingUp()) {
                    setCurrentNumber(currentNumber + 1)
                } else {
                    setCurrentNumber(currentNumber - 1)
                }
                lifecycleHandler?.postDelayed(this, 1000)
            } else {
                // The subclass hook runs before the listener is told.
                onCountDownFinished()
                listener?.onFinished()
            }
        }
    }

    /**
     * onNumberChanged has an empty default body, so an implementer must supply only onFinished.
     */
    interface OnTimerChangeListener {
        fun onNumberChanged(number: Int) {}
        fun onFinished()
    }
}
