package com.alvaza.answer.core.challenge

import com.alvaza.answer.bean.TotalGameInfoBean
import com.google.gson.reflect.TypeToken
import com.model.base.bean.BaseBean

/** Helper Type for Gson generic data deserialization */
class TotalGameInfoType : TypeToken<BaseBean<TotalGameInfoBean>>()
