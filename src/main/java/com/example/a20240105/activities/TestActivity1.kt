/*
 * Runs the game screen and turns gyroscope readings into movement speeds. onCreate resets the
 * shared GameData1 state, adds a GameView1 to the layout and fetches the SensorManager. onResume
 * starts the music service and registers for gyroscope events. Each reading adds angular rates
 * into GameData1.xSpeed and ySpeed and then clamps them, so the speeds live in GameData1 for other
 * code to read.
 */
package com.example.a20240105.activities

import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.example.a20240105.R
import com.example.a20240105.datas.GameData1
import com.example.a20240105.gameViews.GameView1
import com.example.a20240105.services.BackgroundMusic1Service

class TestActivity1: AppCompatActivity(), SensorEventListener {
    private lateinit var clTest1: ConstraintLayout
    private lateinit var musicServiceIntent: Intent
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        musicServiceIntent = Intent(this, BackgroundMusic1Service::class.java)
        setContentView(R.layout.activity_test1)
        clTest1 = findViewById(R.id.cl_test_1)
        //1.初始化游戏初始数据
        GameData1.initGame1()
        //初始化数据后加入绘制
        clTest1.addView(GameView1(this, 1L))
        // Set here because onResume, which always runs after onCreate, dereferences this lateinit
        // field.
        mSensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
    }

    override fun onPause() {
        super.onPause()
        // Music plays only while this screen is in front; onResume starts the service again when
        // the user comes back.
        stopService(musicServiceIntent)
    }

    private lateinit var mSensorManager: SensorManager
    override fun onResume() {
        super.onResume()
        startService(musicServiceIntent)
        mSensorManager.registerListener(
            this,
            mSensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE),
            SensorManager.SENSOR_DELAY_GAME
        )
    }

    override fun onStop() {
        super.onStop()
        // The listener is registered in onResume but removed only here, so readings keep arriving
        // while the screen is paused but still visible.
        mSensorManager.unregisterListener(this)
    }

    //            陀螺仪
    override fun onSensorChanged(event: SensorEvent?) {
        // The !! throws if a null event is ever delivered.
        val data = event!!.values
        if (event.sensor.type == Sensor.TYPE_GYROSCOPE) {
            // Gyroscope values are angular rates about the device x, y and z axes; rotation about
            // y drives xSpeed and rotation about x drives ySpeed.
            GameData1.xSpeed += data[1]
            GameData1.ySpeed += data[0]
            // Keeps xSpeed within [-2.5, 2.5] and ySpeed within [-5.3, 5.3]: for example, xSpeed
            // 2.3 plus a reading of 0.4 gives 2.7, which is cut back to 2.5.
            if (GameData1.xSpeed >= 2.5f) {
                GameData1.xSpeed = 2.5f
            }
            if (GameData1.xSpeed <= -2.5f) {
                GameData1.xSpeed = -2.5f
            }
            if (GameData1.ySpeed >= 5.3f) {
                GameData1.ySpeed = 5.3f
            }
            if (GameData1.ySpeed <= -5.3f) {
                GameData1.ySpeed = -5.3f
            }
        }
    }


    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

    }

}
