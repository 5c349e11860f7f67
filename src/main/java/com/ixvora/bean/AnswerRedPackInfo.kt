/*
 * Plain data holder; unlike the other beans here, it isn't Parcelable.
 */
package com.ixvora.bean

data class AnswerRedPackInfo(val type: Int, val max_money: Float, val is_first_answer_redpackage: Int,
                             val cashout_progress: CashoutProgress?)
