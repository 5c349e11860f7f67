/*
 * Gives default text: it ignores the context and always returns an empty string.
 */
package com.model.base.utils

import android.content.Context

object StubProvider {
    fun getDefaultText(context:Context): String {
        return ""
    }
}
