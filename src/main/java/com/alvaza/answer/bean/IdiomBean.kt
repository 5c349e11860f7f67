/*
 * One idiom on the grid: direction, id, position, coordinate index and proverb list.
 */
package com.alvaza.answer.bean

import java.util.ArrayList

data class IdiomBean(
        val direction: Int?,
        val id: Int?,
        /**
         * proverb坐标位置
         */
        val position: Int?,
        /**
         * proverb 四位坐标位置
         */
        var coordinatesIndex: Int? = 0,
        val proverb: ArrayList<String>?) {

        /**
         * True only when direction is 1; null or any other value counts as not vertical.
         */
        fun isVertical(): Boolean {
                return direction != null && 1 == direction
        }
}
