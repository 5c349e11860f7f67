/*
 * Sends the challenge requests and hands each parsed result to registered ChallengeView listeners.
 * All four methods take the same path: build a URL with HostConfig, send it through request,
 * decode the body, and parse it with Gson into a BaseBean using a TypeToken subclass.
 * isResultFailed then picks the error callback or the success callback. An empty body or any
 * decode or parse exception leaves bean null, which is why the error branches read it with safe
 * calls.
 */
package com.alvaza.answer.core.challenge

import cm.lib.core.impl.ListenerBroadcaster
import com.alvaza.answer.bean.AnswerBean
import com.alvaza.answer.bean.AnswerResultBean
import com.alvaza.answer.bean.DayAnswerListBean
import com.alvaza.answer.bean.TotalGameInfoBean
import com.alvaza.answer.core.HostConfig
import com.google.gson.Gson
import com.model.base.bean.BaseBean
import com.model.base.utils.decodeBody
import com.model.base.utils.isResultFailed
import com.model.base.utils.request

class ChallengePresenter : ListenerBroadcaster<ChallengeView>(), ChallengeContract {

    /** Loads the proverb game info. */
    override fun loadProverb() {
        request(
            HostConfig.buildUrl("/api/v1/reading_news_elder/proverb/data"),
            emptyMap()
        ) { response ->
            val bean: BaseBean<TotalGameInfoBean>? = try {
                val json = response.decodeBody()
                // An empty body skips Gson and yields a null bean.
                if (json.isNotEmpty()) {
                    Gson().fromJson<BaseBean<TotalGameInfoBean>>(json, TotalGameInfoType().type)
                } else null
            } catch (e: Exception) {
                // Covers decode and Gson failures alike: the trace is printed and parsing falls
                // back to null.
                e.printStackTrace()
                null
            }

            if (isResultFailed(bean)) {
                notifyListeners { v ->
                    v.onError(bean?.msg)
                }
            } else {
                // payload is the same object later passed to onGameInfo, so setting totalProgress
                // here changes what listeners receive; for example, three entries in data.data
                // give totalProgress 3.
                val payload = bean?.data
                // total progress is the number of games in the response
                payload?.totalProgress = bean?.data?.data?.size
                notifyListeners { v ->
                    v.onGameInfo(payload!!)
                }
            }
        }
    }

    override fun submitAnswers(answers: List<AnswerBean>, isTask: Int) {
        val params = mutableMapOf<String, Any>()
        // The whole answer list goes out as one JSON string under a single key, not as separate
        // parameters.
        params["answers"] = Gson().toJson(answers)
        params["is_task"] = isTask

        request(
            HostConfig.buildUrl("/api/v1/reading_news_elder/proverb/answer"),
            params
        ) { response ->
            val bean: BaseBean<AnswerResultBean>? = try {
                val body = response.decodeBody()
                if (body.isNotEmpty()) {
                    Gson().fromJson<BaseBean<AnswerResultBean>>(body, AnswerResultType().type)
                } else null
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

            if (isResultFailed(bean)) {
                // The code comes from the bean when it has one; with a null bean,
                // response.getResponseCode() is reported instead.
                notifyListeners { v ->
                    v.onAnswerError(bean?.msg, (bean?.code ?: response.getResponseCode()))
                }
            } else {
                notifyListeners { v ->
                    v.onAnswerResult(bean?.data!!)
                }
            }
        }
    }

    override fun giveUp(isTask: Int) {
        val params = mutableMapOf<String, Any>()
        params["is_task"] = isTask

        request(
            HostConfig.buildUrl("/api/v1/reading_news_elder/proverb/give_up"),
            params
        ) { response ->
            val bean: BaseBean<Any>? = try {
                val body = response.decodeBody()
                if (body.isNotEmpty()) {
                    // Only the success or failure verdict matters here, and data is never read, so
                    // it is parsed as Any.
                    Gson().fromJson<BaseBean<Any>>(body, VoidResponseType().type)
                } else null
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

            if (isResultFailed(bean)) {
                notifyListeners { v ->
                    v.onGiveUpError(bean?.msg)
                }
            } else {
                notifyListeners { v ->
                    v.onGiveUp()
                }
            }
        }
    }

    override fun loadChoiceQuestions() {
        request(
            HostConfig.buildUrl("/api/v1/reading_news_elder/choice_question/data"),
            emptyMap()
        ) { response ->
            val bean: BaseBean<DayAnswerListBean>? = try {
                val json = response.decodeBody()
                if (json.isNotEmpty()) {
                    Gson().fromJson<BaseBean<DayAnswerListBean>>(json, DayAnswerListType().type)
                } else null
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

            if (isResultFailed(bean)) {
                // Unlike the other error paths, onChoiceError gets no message, so the server's msg
                // is dropped.
                notifyListeners { v ->
                    v.onChoiceError()
                }
            } else {
                notifyListeners { v ->
                    v.onDayAnswers(bean?.data!!)
                }
            }
        }
    }
}
