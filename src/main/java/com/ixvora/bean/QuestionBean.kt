/*
 * Holds one video question, its answer list and two mutable Boolean flags.
 */
package com.ixvora.bean

data class QuestionBean(
        val video_id: String?, val question: String?, val video_url: String?, val cover_url: String?,
        val answer_list: List<AnswerBean>?, var isAnswer: Boolean, var isAnswerRed: Boolean
)
