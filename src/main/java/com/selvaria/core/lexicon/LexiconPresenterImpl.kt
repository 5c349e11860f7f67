/*
 * Fetches word lists and details over HTTP, decodes the body with Gson and reports results to
 * LexiconView listeners through notifyListeners. loadList keeps a page cursor across calls. A
 * fresh load resets the cursor to startPage, and each successful response advances it by one, so
 * load-more calls continue after the last success. Failed or unparsable responses leave the cursor
 * unchanged.
 */
package com.selvaria.core.lexicon

import cm.lib.core.impl.ListenerBroadcaster
import com.google.gson.Gson
import com.selvaria.bean.LexiconBeanDetail
import com.selvaria.bean.LexiconListBean
import com.selvaria.core.ServerConfig
import com.model.base.bean.BaseBean
import com.model.base.utils.decodeBody
import com.model.base.utils.isResultFailed
import com.model.base.utils.request
import com.model.base.utils.showErrorToast

class LexiconPresenterImpl : LexiconPresenter, ListenerBroadcaster<LexiconView>() {

    private var page = 1
    private var startPage = 1

    override fun loadList(isLoadMore: Boolean, pageSize: Int) {
        if (!isLoadMore) {
            page = startPage
        }

        val params = LinkedHashMap<String, Any>()
        params["page"] = page
        params["page_size"] = pageSize
        val url = ServerConfig.buildUrl("/api/v1/reading_news_elder/lexicon/list")

        request(url, params) { fullResult ->
            var result: BaseBean<LexiconListBean>? = null
            // Decode or parse errors are caught here and leave result null instead of escaping the
            // callback.
            try {
                val decoded = fullResult.decodeBody()
                if (decoded.isNotEmpty()) {
                    val type = ListTypeToken().type
                    result = Gson().fromJson(decoded, type)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val isSuccess: Boolean
            val hasMore: Boolean

            if (isResultFailed(result)) {
                isSuccess = false
                hasMore = true
            } else {
                // Only success advances the page, so a failed load-more asks for the same page
                // again.
                page++
                isSuccess = true
                val size = result?.data?.list?.size ?: 0
                // A full page means more may exist. With pageSize 20, 20 items gives hasMore true
                // and 19 gives false; a null list counts as 0.
                hasMore = size >= pageSize
            }

            // Copied to a val so the listener lambda captures a fixed reference rather than the
            // var.
            val finalResult = result
            notifyListeners { it.onListLoaded(isSuccess, isLoadMore, hasMore, finalResult?.data) }
        }
    }

    override fun loadDetail(id: Int) {
        val params = LinkedHashMap<String, Any>()
        params["id"] = id
        val url = ServerConfig.buildUrl("/api/v1/reading_news_elder/lexicon/detail")

        request(url, params) { fullResult ->
            var result: BaseBean<LexiconBeanDetail>? = null
            try {
                val decoded = fullResult.decodeBody()
                if (decoded.isNotEmpty()) {
                    val type = DetailTypeToken().type
                    result = Gson().fromJson(decoded, type)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                result = null
            }

            val finalResult = result
            showErrorToast(finalResult) {
                if (finalResult != null) {
                    // Listeners hear about a detail only when code is 1; a null result or any
                    // other code notifies nobody.
                    if (finalResult.code == 1) {
                        notifyListeners { it.onDetailLoaded(finalResult.data!!) }
                    }
                }
            }
        }
    }
}
