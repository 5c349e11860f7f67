/*
 * Ranking entry whose ranking defaults to 0 and popularity to 2500.
 */
package com.alvaza.answer.bean

data class PopularityRankingBean(
        val user_alias: String?,
        val user_photo: String?,
        var user_ranking:Int? = 0,//排行
        var user_popularity:Int? = 2500 //人气
)
