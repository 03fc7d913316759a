/*
 * Holds one snapshot of device readings: battery state, downlink and uplink bandwidth, signal
 * strength, network type and class, and CPU load. Gson maps each property to the JSON key in its
 * SerializedName, so the Kotlin names can differ from the keys. Every reading is nullable so it
 * can be left unset; only type is non-null.
 */
package net.evvotec.sip.data.model.quality.fireflow

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DeviceStatus(
    @Expose
    @SerializedName("BatteryIsLow")
    var batteryIsLow: Boolean?,

    @Expose
    @SerializedName("BatteryLevel")
    var batteryLevel: Int?,

    @Expose
    @SerializedName("BandwidthDownlink")
    var downlink: Long?,

    @Expose
    @SerializedName("BandwidthUplink")
    var uplink: Long?,

    @Expose
    @SerializedName("SignalStrength")
    var signalStrength: Int?,

    @Expose
    @SerializedName("NetworkType")
    var networkType: String?,

    @Expose
    @SerializedName("NetworkClass")
    var networkClass: String?,

    @Expose
    @SerializedName("CpuLoad")
    var cpuUsage: Int?,

    @Expose
    @SerializedName("type")
    var type: String
)
