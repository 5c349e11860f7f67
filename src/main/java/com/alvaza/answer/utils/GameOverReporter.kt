/*
 * Sends game-over screen events through the inherited JsonLogger log call, and getTag returns
 * "gameover". Each public report method only picks a source string or a code and passes it to one
 * of four private builders. Each builder puts its fields into a new JSONObject and logs it under
 * the event name show, back_click, continue_show or continue_click.
 */
package com.alvaza.answer.utils

import com.model.base.utils.JsonLogger
import org.json.JSONObject

object GameOverReporter : JsonLogger() {
    fun reportPass(passNumber: Int, correctCount: Int) {
        // "0" when correctCount is 0, "1" when it equals passNumber, otherwise "2".
        val result = when {
            correctCount == 0 -> "0"
            // The zero check comes first, so passNumber 0 with correctCount 0 gives "0", not "1".
            // passNumber 5 with correctCount 5 gives "1".
            passNumber == correctCount -> "1"
            else -> "2"
        }
        sendShow("pass", passNumber, result)
    }

    fun reportFamily(familyNumber: Int, correctCount: Int) {
        // Uses the same codes as reportPass: familyNumber 5 with correctCount 3 gives "2".
        val result = when {
            correctCount == 0 -> "0"
            familyNumber == correctCount -> "1"
            else -> "2"
        }
        sendShow("family", familyNumber, result)
    }

    private fun sendShow(source: String, num: Int, result: String) {
        val map = JSONObject()
        map.put("source", source)
        // num is sent as a string, so a passNumber of 5 is logged as "5".
        map.put("num", num.toString())
        map.put("result", result)
        log("show", map)
    }

    fun reportPassBack() {
        sendBackClick("pass")
    }

    fun reportFamilyBack() {
        sendBackClick("family")
    }

    private fun sendBackClick(source: String) {
        val map = JSONObject()
        map.put("source", source)
        log("back_click", map)
    }

    fun reportContinueShowZero() {
        sendContinueShow("0")
    }

    private fun sendContinueShow(result: String) {
        val map = JSONObject()
        // The continue events put their code under the key kind rather than result.
        map.put("kind", result)
        log("continue_show", map)
    }

    fun reportContinueShowOne() {
        sendContinueShow("1")
    }

    fun reportContinueClickZero() {
        sendContinueClick("0")
    }

    private fun sendContinueClick(result: String) {
        val map = JSONObject()
        map.put("kind", result)
        log("continue_click", map)
    }

    fun reportContinueClickOne() {
        sendContinueClick("1")
    }


    override fun getTag() = "gameover"
}
