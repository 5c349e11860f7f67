package com.alvaza.answer.core.challenge

import com.alvaza.answer.bean.AnswerResultBean
import com.google.gson.reflect.TypeToken
import com.model.base.bean.BaseBean

/** Gson type token for BaseBean<AnswerResultBean> */
class AnswerResultType : TypeToken<BaseBean<AnswerResultBean>>()
