/*
 * TypeToken for give_up responses, whose data is parsed as Any.
 */
package com.alvaza.answer.core.challenge

import com.google.gson.reflect.TypeToken
import com.model.base.bean.BaseBean

class VoidResponseType : TypeToken<BaseBean<Any>>()
