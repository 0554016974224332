/*
 * Plays one-shot sound effects at half volume through BaseData.mContext, which must be set first.
 * Each player releases itself on completion.
 */
package com.example.a20240105.utils

import android.media.MediaPlayer
import com.example.a20240105.datas.BaseData

object MusicUtil {

    // 播放音效
    fun playSoundEffect(rawId: Int) {
        val mp = MediaPlayer.create(BaseData.mContext!!, rawId)
        mp.setVolume(0.5f, 0.5f)
        // 播放结束后释放播放器
        mp.setOnCompletionListener { it.release() }
        mp.start()
    }

}
