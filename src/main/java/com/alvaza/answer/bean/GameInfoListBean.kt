/*
 * Wrapper holding a GameInfoBean, which may be null.
 */
package com.alvaza.answer.bean

data class GameInfoListBean(val gameInfo: GameInfoBean?)
