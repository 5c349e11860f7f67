/*
 * Builds a SoundPool for game-usage music and loads three raw sound resources into it, keeping
 * each returned sample ID in a map keyed by the SoundPlayer constants. loadSounds must run before
 * mSoundPool is read, because the lateinit field is assigned only there.
 */
package com.cm.videomoney.core.sound

import android.media.AudioAttributes
import android.media.SoundPool
import com.cm.videomoney.R
import com.cm.videomoney.core.AppCore
import java.util.HashMap

class SoundPlayerImpl : SoundPlayer {

    lateinit var mSoundPool: SoundPool
    private val soundIds: MutableMap<String, Int> = HashMap()

    override fun loadSounds() {
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_GAME)
            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
            .build()
        // At most 16 streams from this pool can play at the same time.
        mSoundPool = SoundPool.Builder()
            .setMaxStreams(16)
            .setAudioAttributes(audioAttributes)
            .build()
        AppCore.getApplication().run {
            // SoundPool.load returns a sample ID right away while decoding continues in the
            // background, so a sound may not be playable immediately after this call.
            soundIds[SoundPlayer.SOUND_BACK_REWARD] = mSoundPool.load(this, R.raw.sound_back_reward, 1)
            soundIds[SoundPlayer.SOUND_RESURRECTION] = mSoundPool.load(this, R.raw.sound_resurrection, 1)
            soundIds[SoundPlayer.SOUND_WITHDRAW_NOW] = mSoundPool.load(this, R.raw.sound_withdraw_now, 1)
        }
    }
}
