/*
 * Contract for preloading sound effects, plus the string keys under which each loaded sound is
 * tracked.
 */
package com.cm.videomoney.core.sound

import cm.lib.core.`in`.InterfaceMark

interface SoundPlayer : InterfaceMark {
    fun loadSounds()

    companion object {
        const val SOUND_BACK_REWARD = "sound_back_reward"
        const val SOUND_RESURRECTION = "sound_resurrection"
        const val SOUND_WITHDRAW_NOW = "sound_withdraw_now"
    }
}
