/*
 * Captures the generic type BaseBean<LexiconBeanDetail> so Gson can parse detail responses.
 */
package com.selvaria.core.lexicon

import com.google.gson.reflect.TypeToken
import com.selvaria.bean.LexiconBeanDetail
import com.model.base.bean.BaseBean

class DetailTypeToken : TypeToken<BaseBean<LexiconBeanDetail>>()
