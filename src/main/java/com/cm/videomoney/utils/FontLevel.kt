/*
 * Three font size levels, each carrying a name string and a scale factor from 1.0 to 1.4.
 */
package com.cm.videomoney.utils

// 字号档位枚举
enum class FontLevel(var levelName: String, var levelValue: Float) {
    FONT_LEVEL_SMALL("small", 1.0f),          // 小号字体
    FONT_LEVEL_MID("mid", 1.2f),             // 中号字体
    FONT_LEVEL_BIG("big", 1.4f),             // 大号字体
}
