/*
 * Score result after answering; each field is nullable and defaults to 0 when not passed.
 */
package com.alvaza.answer.bean

data class AnswerResultBean(
    val user_score: Int? = 0,  // 100
    val answer_right_num: Int? = 0,  // 5
    val answer_right_score: Int? = 0,  // 5
)
