package com.alvaza.answer.bean

//人气竞猜
data class PopularityBean(
        var userName: String?,
        var userAvatar: String?,
        var ranking: Int?,//排名
        var popularity: Int?//人气
)
