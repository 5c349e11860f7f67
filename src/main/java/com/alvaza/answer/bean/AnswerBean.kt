/*
 * One answer entry: the answer word and the current answer id.
 */
package com.alvaza.answer.bean

data class AnswerBean(
    val answer_word: String,   // "福寿绵????",
    val cur_answer_id: Int,   // 1
)
