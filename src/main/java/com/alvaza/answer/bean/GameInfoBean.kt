/*
 * One game round's answer id, idioms, key word and options, all nullable.
 */
package com.alvaza.answer.bean

data class GameInfoBean(val cur_answer_id: Int?, val idioms: List<IdiomBean>?, val keyWord: String?, val options: List<String>?)
