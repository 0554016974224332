package com.example.a20240105.services

import android.app.Service
import android.content.Intent
import android.media.MediaPlayer
import android.os.IBinder
import com.example.a20240105.R
import java.io.IOException

/**
 * Plays R.raw.main_theme in a loop for as long as the service runs; the player is built in
 * onCreate and released in onDestroy, or on a playback error.
 */
class BackgroundMusic1Service : Service() {
    private var mp: MediaPlayer? = null

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Requires onCreate to have set mp; a null player throws here.
     */
    override fun onStart(intent: Intent?, startId: Int) {
        mp!!.start()
        // Restarting on completion loops the track with no end.
        mp!!.setOnCompletionListener { mp ->
            try {
                mp.start()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }

        mp!!.setOnErrorListener { mp, what, extra ->
            try {
                mp.release()
                this.mp = null
            } catch (e: Exception) {
                e.printStackTrace()
            }


            // Returning false makes MediaPlayer also call the completion listener after an error.
            false
        }
    }

    override fun onCreate() {
        try {
            mp = MediaPlayer.create(this, R.raw.main_theme)
            mp!!.prepare()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }


        super.onCreate()
    }

    override fun onDestroy() {
        // Null once the error listener has released the player.
        mp?.stop()
        mp?.release()
        super.onDestroy()
    }
}
