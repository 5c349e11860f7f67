/*
 * Gson TypeToken keeping the BaseBean<DayAnswerListBean> generic type for loadChoiceQuestions
 * parsing.
 */
package com.alvaza.answer.core.challenge

import com.alvaza.answer.bean.DayAnswerListBean
import com.google.gson.reflect.TypeToken
import com.model.base.bean.BaseBean

class DayAnswerListType : TypeToken<BaseBean<DayAnswerListBean>>()
