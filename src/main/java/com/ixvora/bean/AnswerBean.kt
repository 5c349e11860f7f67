/*
 * Data holder for one answer choice; only isAnswer can change.
 */
package com.ixvora.bean

data class AnswerBean(val answer_name: String?, val answer_id: String?, val is_correct: Int, var isAnswer: Boolean)
