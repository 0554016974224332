/*
 * Shows live readings from the device's motion, position and environment sensors on one screen,
 * with one TextView per sensor kind. onCreate binds ten TextViews and fetches the SensorManager.
 * onResume registers this activity as the listener for eleven sensor types at the game rate.
 * onSensorChanged then routes each event by sensor type to a formatter that rewrites the matching
 * TextView, and onStop unregisters everything. The lateinit fields shared by these callbacks are
 * assigned only in onCreate, which the activity lifecycle runs before onResume, onStop and any
 * sensor callback.
 */
package com.example.a20240105

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

/**
 * The activity is itself the SensorEventListener, so one object receives events from every
 * registered sensor and must tell them apart by event.sensor.type.
 */
class MainActivity : AppCompatActivity(), SensorEventListener {

    /**
     * Display slots in a fixed order: 1 accelerometer, 2 orientation, 3 gyroscope, 4 magnetic
     * field, 5 gravity, 6 linear acceleration, 7 step counter, 8 light, 9 pressure, 10 humidity.
     * onSensorChanged depends on this pairing, so reordering the layout ids means changing the
     * matching branch too.
     */
    private lateinit var mTxtValue1: TextView
    private lateinit var mTxtValue2: TextView
    private lateinit var mTxtValue3: TextView
    private lateinit var mTxtValue4: TextView
    private lateinit var mTxtValue5: TextView
    private lateinit var mTxtValue6: TextView
    private lateinit var mTxtValue7: TextView
    private lateinit var mTxtValue8: TextView
    private lateinit var mTxtValue9: TextView
    private lateinit var mTxtValue10: TextView

    /**
     * Assigned once in onCreate and used both for registration in onResume and for unregistration
     * in onStop.
     */
    private lateinit var mSensorManager: SensorManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        mTxtValue1 = findViewById(R.id.txt_value1)
        mTxtValue2 = findViewById(R.id.txt_value2)
        mTxtValue3 = findViewById(R.id.txt_value3)
        mTxtValue4 = findViewById(R.id.txt_value4)
        mTxtValue5 = findViewById(R.id.txt_value5)
        mTxtValue6 = findViewById(R.id.txt_value6)
        mTxtValue7 = findViewById(R.id.txt_value7)
        mTxtValue8 = findViewById(R.id.txt_value8)
        mTxtValue9 = findViewById(R.id.txt_value9)
        mTxtValue10 = findViewById(R.id.txt_value10)

        // getSystemService returns a nullable Any, and the non-null cast throws if the service is
        // unavailable rather than leaving a null manager.
        mSensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
    }

    override fun onResume() {
        // getDefaultSensor returns null when the device has no sensor of that type. The Boolean
        // from registerListener is not checked, so that sensor's TextView keeps its layout text.
        // SENSOR_DELAY_GAME asks for faster delivery than the normal UI rate, so onSensorChanged
        // may run many times per second.
        super.onResume()
        // 注册监听器
        mSensorManager.registerListener(
            this, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
            SensorManager.SENSOR_DELAY_GAME
        )
        mSensorManager.registerListener(
            this, mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
            SensorManager.SENSOR_DELAY_GAME
        )
        mSensorManager.registerListener(
            this, mSensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE),
            SensorManager.SENSOR_DELAY_GAME
        )
        mSensorManager.registerListener(
            this, mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD),
            SensorManager.SENSOR_DELAY_GAME
        )
        mSensorManager.registerListener(
            this, mSensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY),
            SensorManager.SENSOR_DELAY_GAME
        )
        mSensorManager.registerListener(
            this, mSensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION),
            SensorManager.SENSOR_DELAY_GAME
        )
        mSensorManager.registerListener(
            this, mSensorManager.getDefaultSensor(Sensor.TYPE_AMBIENT_TEMPERATURE),
            SensorManager.SENSOR_DELAY_GAME
        )
        mSensorManager.registerListener(
            this, mSensorManager.getDefaultSensor(Sensor.TYPE_LIGHT),
            SensorManager.SENSOR_DELAY_GAME
        )
        mSensorManager.registerListener(
            this, mSensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE),
            SensorManager.SENSOR_DELAY_GAME
        )
        mSensorManager.registerListener(
            this, mSensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER),
            SensorManager.SENSOR_DELAY_GAME
        )
        mSensorManager.registerListener(
            this, mSensorManager.getDefaultSensor(Sensor.TYPE_RELATIVE_HUMIDITY),
            SensorManager.SENSOR_DELAY_GAME
        )
    }

    override fun onStop() {
        super.onStop()
        // 取消监听器
        mSensorManager.unregisterListener(this)
    }

    /**
     * When a listener is registered without a Handler, its events arrive on the main thread, which
     * is why this method can set TextView text directly.
     */
    override fun onSensorChanged(event: SensorEvent) {
        // Three-axis sensors fill indices 0 to 2, while single-value sensors are read only at
        // index 0.
        val values = event.values // 获取传感器传回的值
        val type = event.sensor.type // 获取传感器类型
        var builder: StringBuilder
        when (type) {
            Sensor.TYPE_ACCELEROMETER // 加速度传感器传回的数据
            -> {
                // A fresh builder for each event makes the text replace the previous reading
                // instead of accumulating. For example, values 0.12, 9.81 and 0.05 give four lines
                // ending in "Z方向的加速度：0.05", with each Float printed through toString.
                builder = StringBuilder()
                builder.append("加速度传感器返回数据：\n")
                builder.append("X方向的加速度：").append(values[0]).append("\n")
                builder.append("Y方向的加速度：").append(values[1]).append("\n")
                builder.append("Z方向的加速度：").append(values[2])
                mTxtValue1.text = builder.toString()
            }

            Sensor.TYPE_ORIENTATION // 方向传感器传回的数据
            -> {
                builder = StringBuilder()
                builder.append("方向传感器返回数据：\n")
                // These labels follow the orientation sensor's value order: azimuth about Z first,
                // then pitch about X, then roll about Y. This differs from the X, Y, Z order used
                // by the other three-axis branches.
                builder.append("绕Z轴转过的角度：").append(values[0]).append("\n")
                builder.append("绕X轴转过的角度：").append(values[1]).append("\n")
                builder.append("绕Y轴转过的角度：").append(values[2])
                mTxtValue2.text = builder.toString()
            }

            Sensor.TYPE_GYROSCOPE // 陀螺仪传感器传回的数据
            -> {
                builder = StringBuilder()
                builder.append("陀螺仪传感器返回数据：\n")
                builder.append("绕X轴旋转的角速度：").append(values[0]).append("\n")
                builder.append("绕Y轴旋转的角速度：").append(values[1]).append("\n")
                builder.append("绕Z轴旋转的角速度：").append(values[2])
                mTxtValue3.text = builder.toString()
            }

            Sensor.TYPE_MAGNETIC_FIELD // 磁场传感器传回的数据
            -> {
                builder = StringBuilder()
                builder.append("磁场传感器返回数据：\n")
                builder.append("X轴方向上的磁场强度：").append(values[0]).append("\n")
                builder.append("Y轴方向上的磁场强度：").append(values[1]).append("\n")
                builder.append("Z轴方向上的磁场强度：").append(values[2])
                mTxtValue4.text = builder.toString()
            }

            Sensor.TYPE_GRAVITY // 重力传感器传回的数据
            -> {
                builder = StringBuilder()
                builder.append("重力传感器返回数据：\n")
                builder.append("X轴方向上的重力：").append(values[0]).append("\n")
                builder.append("Y轴方向上的重力：").append(values[1]).append("\n")
                builder.append("Z轴方向上的重力：").append(values[2])
                mTxtValue5.text = builder.toString()
            }

            Sensor.TYPE_LINEAR_ACCELERATION // 线性加速度传感器传回的数据
            -> {
                builder = StringBuilder()
                builder.append("线性加速度传感器返回数据：\n")
                builder.append("X轴方向上的线性加速度：").append(values[0]).append("\n")
                builder.append("Y轴方向上的线性加速度：").append(values[1]).append("\n")
                builder.append("Z轴方向上的线性加速度：").append(values[2])
                mTxtValue6.text = builder.toString()
            }

            Sensor.TYPE_STEP_COUNTER // 计步传感器传回的数据
            -> {
                builder = StringBuilder()
                builder.append("计步传感器返回数据：\n")
                // values[0] is a Float, so a count of 1234 is shown as "1234.0步".
                builder.append("当前计步值：").append("${values[0]}步")
                mTxtValue7.text = builder.toString()
            }

            Sensor.TYPE_LIGHT // 光传感器传回的数据
            -> {
                builder = StringBuilder()
                builder.append("光传感器返回数据：\n")
                builder.append("当前光的强度为：").append(values[0])
                mTxtValue8.text = builder.toString()
            }

            Sensor.TYPE_PRESSURE // 压力传感器传回的数据
            -> {
                builder = StringBuilder()
                builder.append("压力传感器返回数据：\n")
                builder.append("当前压力为：").append(values[0])
                mTxtValue9.text = builder.toString()
            }

            Sensor.TYPE_RELATIVE_HUMIDITY // 湿度传感器传回的数据
            -> {
                builder = StringBuilder()
                builder.append("湿度传感器返回数据：\n")
                builder.append("当前湿度为：").append(values[0])
                mTxtValue10.text = builder.toString()
            }
        }
    }

    /**
     * Accuracy changes are ignored; the empty body exists only because the SensorEventListener
     * interface requires it.
     */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }
}
