/*
 * Colors chosen substrings of formatted TextView text by wrapping them in foreground color spans.
 */
package com.model.base.utils

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.TextView

/**
 * Colors only the first occurrence of text and does nothing if it is absent. colorRes is used
 * directly as a color int, not looked up as a resource.
 */
fun SpannableString.setColorSpan(text: String, colorRes: Int) {
    val index = indexOf(text)
    if (index == -1) {
        return
    }
    setSpan(ForegroundColorSpan(colorRes), index, index + text.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
}

 //格式化文本并给目标文字着色
fun TextView.setFormattedText(
    allString: String,
    targetString: String,
    colorTwo: Int
) {
    // allString is a format pattern. For example, "got %s" with "5" becomes "got 5", and the first
    // "5" in the result is colored.
    val string = SpannableString(String.format(allString, targetString))
    // A zero color skips coloring; the two-target overload below has no such check.
    if(colorTwo != 0) {
        string.setColorSpan(targetString, colorTwo)
    }
    text = string
}

fun TextView.setFormattedText(
    allString: String,
    targetString: String,
    targetString2: String,
    colorTwo: Int
) {
    val string = SpannableString(String.format(allString, targetString, targetString2))
    string.setColorSpan(targetString, colorTwo)
    string.setColorSpan(targetString2, colorTwo)
    text = string
}
