/*
 * Nullable list of ranking entries plus a separate personal popularity value.
 */
package com.alvaza.answer.bean

data class PopularityRankingListBean(
        val list:List<PopularityRankingBean>?,
        var user_popularity:Int?//个人人气
)
