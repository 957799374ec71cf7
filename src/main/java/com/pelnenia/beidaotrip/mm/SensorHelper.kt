/*
 * Listens to the orientation sensor and turns each heading reading into the rotation of the marker
 * last given to setCurrentMarker. The caller registers and unregisters the listener around its own
 * lifecycle; while no marker is set, readings are dropped.
 */
package com.pelnenia.beidaotrip.mm

import android.app.Activity
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.amap.api.maps.model.Marker

/**
 * Turns the current location marker with the phone's heading.
 */
class SensorHelper(activity: Activity) : SensorEventListener {
    private val manager = activity.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private var marker: Marker? = null

    fun setCurrentMarker(marker: Marker?) {
        this.marker = marker
    }

    fun registerSensorListener() {
        // On a device without this sensor the lookup gives null, and nothing is registered.
        manager.getDefaultSensor(Sensor.TYPE_ORIENTATION)?.let {
            manager.registerListener(this, it, SensorManager.SENSOR_DELAY_NORMAL)
        }
    }

    fun unRegisterSensorListener() = manager.unregisterListener(this)

    override fun onSensorChanged(event: SensorEvent) {
        // values[0] is the azimuth in degrees; a reading of 90 gives a rotate angle of 270.
        marker?.rotateAngle = 360 - event.values[0]
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
}
