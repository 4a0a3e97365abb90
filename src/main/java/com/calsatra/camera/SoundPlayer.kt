/*
 * Plays short UI sounds through one shared SoundPool, or shows a toast asking the user to raise
 * the volume when the ring stream is muted. loadSounds must run before playSound, because play
 * takes the sound IDs that SoundPool gives out for loaded clips.
 */
package com.calsatra.camera

import android.content.Context
import android.media.AudioManager
import android.media.SoundPool
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R

object SoundPlayer {
    /**
     * With maxStreams set to 1, only one sound plays at a time, and starting another stops the
     * current one.
     */
    private val soundPool = SoundPool(1, AudioManager.STREAM_SYSTEM, 5)
    
    /**
     * 加载音频资源
     */
    fun loadSounds(context: Context) {
        soundPool.load(context, R.raw.sound_a, 1)
        soundPool.load(context, R.raw.sound_b, 1)
        soundPool.load(context, R.raw.sound_c, 1)
        soundPool.load(context, R.raw.sound_d, 1)
    }
    
    /**
     * 播放音频
     * @param context 上下文
     * @param soundId 音频ID
     */
    fun playSound(context: Context, soundId: Int) {
        if (isSilent(context)) {
            ToastUtils.showLong(context.getString(R.string.turn_on_volume))
        } else {
            soundPool.play(soundId, 1f, 1f, 0, 0, 1f)
        }
    }
    
    /**
     * 检查设备是否静音
     * @param context 上下文
     * @return 是否静音
     */
    private fun isSilent(context: Context): Boolean {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        return audioManager.getStreamVolume(AudioManager.STREAM_RING) <= 0
    }
}
