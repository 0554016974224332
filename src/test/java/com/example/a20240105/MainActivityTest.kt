/*
 * Robolectric tests that check how MainActivity shows sensor readings. Each test gives the shadow
 * SensorManager some sensors and launches the activity by class name through start. It then pushes
 * fake events with read and compares the texts of the ten TextViews, collected by texts. The shown
 * and views lists are paired by index: the sensor at position i in shown should only rewrite the
 * view at position i in views. The sensors map is filled by start and read by read, so a test can
 * only send readings for types it passed to start.
 */
package com.example.a20240105

import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * The order matters: position i here is checked against position i in views.
     */
    private val shown = listOf(
        Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_ORIENTATION, Sensor.TYPE_GYROSCOPE, Sensor.TYPE_MAGNETIC_FIELD,
        Sensor.TYPE_GRAVITY, Sensor.TYPE_LINEAR_ACCELERATION, Sensor.TYPE_STEP_COUNTER, Sensor.TYPE_LIGHT,
        Sensor.TYPE_PRESSURE, Sensor.TYPE_RELATIVE_HUMIDITY
    )
    private val views = listOf(
        R.id.txt_value1, R.id.txt_value2, R.id.txt_value3, R.id.txt_value4, R.id.txt_value5,
        R.id.txt_value6, R.id.txt_value7, R.id.txt_value8, R.id.txt_value9, R.id.txt_value10
    )
    /**
     * Lazy, so the lookup runs inside a test, once Robolectric has built that test's application.
     */
    private val sensorManager by lazy {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE) as SensorManager)
    }
    /**
     * Keeps the exact Sensor instance handed to the manager, so read can address events to it.
     */
    private val sensors = mutableMapOf<Int, Sensor>()

    /** Gives the device these sensors, then starts the readout by name, as the system does. */
    private fun start(vararg types: Int): ActivityController<MainActivity> {
        for (type in types) sensors[type] = ShadowSensor.newInstance(type).also { sensorManager.addSensor(it) }
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent().setClassName(app, "com.example.a20240105.MainActivity")
        // Fails unless the manifest declares the activity and marks it exported; an unresolved
        // intent would throw on the !! instead.
        assertTrue(app.packageManager.resolveActivity(intent, 0)!!.activityInfo.exported)
        // setup drives the activity through create, start and resume, so it is on screen before
        // any event is sent.
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup()
    }

    /**
     * getValue throws NoSuchElementException for a type that was not passed to start.
     */
    private fun read(type: Int, vararg values: Float) = sensorManager.sendSensorEventToListeners(
        SensorEventBuilder.newBuilder().setSensor(sensors.getValue(type)).setValues(values).build()
    )

    private fun texts(activity: MainActivity) = views.map { activity.findViewById<TextView>(it).text.toString() }

    @Test
    fun eachReadingLandsInItsOwnView() {
        val activity = start(*shown.toIntArray()).get()
        val before = texts(activity)
        for ((index, type) in shown.withIndex()) {
            read(type, 1f, 2f, 9.8f)
            val now = texts(activity)
            // Each reading must change its own view and leave every later view as it was; after
            // the third reading (index 2), views 0 to 2 differ from before and views 3 to 9 match.
            for (view in views.indices) assertEquals(view > index, now[view] == before[view])
        }
        // Floats appear in their default string form, so 1f shows as 1.0.
        assertEquals("加速度传感器返回数据：\nX方向的加速度：1.0\nY方向的加速度：2.0\nZ方向的加速度：9.8", texts(activity)[0])
        read(Sensor.TYPE_STEP_COUNTER, 5f)
        assertEquals("计步传感器返回数据：\n当前计步值：5.0步", texts(activity)[6])
    }

    @Test
    fun missingSensorsKeepTheirTextAndTemperatureChangesNothing() {
        // The gyroscope is never registered, so its view must keep the initial text; the
        // temperature sensor is registered but is not in shown.
        val activity = start(Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_AMBIENT_TEMPERATURE).get()
        val before = texts(activity)
        assertEquals("陀螺仪传感器：无数据", before[2])
        read(Sensor.TYPE_AMBIENT_TEMPERATURE, 21f)
        assertEquals(before, texts(activity))
    }

    @Test
    fun readingsStopReachingTheScreenOnceItStops() {
        val controller = start(Sensor.TYPE_LIGHT)
        // From here on, an event must leave every text unchanged.
        controller.pause().stop()
        val before = texts(controller.get())
        read(Sensor.TYPE_LIGHT, 300f)
        assertEquals(before, texts(controller.get()))
    }
}
