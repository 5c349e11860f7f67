/*
 * Builds a deferred action passing the bean's data to block; running it on a failed result throws.
 */
package com.model.base.utils

import com.model.base.bean.BaseBean

internal infix fun BaseBean<*>?.apiBlock(block: (data: Any) -> Unit): () -> Unit {
    return {
        val data = this!!.data!!
        block.invoke(data)
    }
}
