/*
 * Collects a fixed set of device facts from a Device and writes them as string pairs into a
 * JSONObject. The map is built lazily, so every getter is read once on the first toJson call, and
 * later calls reuse those cached values.
 */
package com.daldevo.devicedumper

import com.daldevo.devicedumper.device.Device
import org.json.JSONObject

class DeviceDumper (private val device : Device) {

    /**
     * Each key becomes a JSON field name.
     */
    private val defaultDataSet: Map<String, String> by lazy {
        mapOf(
            "Device" to device.hardware.device,
            "Device Name" to device.hardware.name,
            "Device Bluetooth Name" to device.connection.bluetooth.bluetoothName,
            "Device OS" to device.software.getOsVersion(),
            "Battery Level" to device.battery.level,
            "Carrier Name" to device.phone.carrierName,
            "Iso Country Code" to device.user.getCountry2(),
            "MCCMNC" to device.phone.networkOperator,
            "NetworkType" to device.connection.networkType,
            "AppStandByBucket" to device.app.standbyBucket
        )
    }

    fun toJson(): JSONObject {

        val json = JSONObject()
        // If a put throws, "unknown" is stored under the same key, so each key in the map still
        // appears in the result.
        defaultDataSet.forEach {
            try {
                json.put(it.key, it.value)
            } catch (error: Exception) {
                json.put(it.key, "unknown")
            }
        }
        return json
    }

}
