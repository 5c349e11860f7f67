/*
 * Captures the generic type BaseBean<LexiconListBean> so Gson can parse list responses.
 */
package com.selvaria.core.lexicon

import com.google.gson.reflect.TypeToken
import com.selvaria.bean.LexiconListBean
import com.model.base.bean.BaseBean

class ListTypeToken : TypeToken<BaseBean<LexiconListBean>>()
