/*
 * Carries the device details sent in a request body, with Gson annotations fixing the JSON field
 * names. Register sends the device name, model, OS version and OS family, while Update sends the
 * same four fields plus the app version.
 */
package net.evvotec.sip.domain.model.client_instance

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
sealed class DeviceInfo(
    @SerializedName("deviceName")
    @Expose
    val deviceName: String,
    @SerializedName("deviceModel")
    @Expose
    val deviceModel: String,
    @SerializedName("osVersion")
    @Expose
    val osVersion: String,
    @SerializedName("osFamily")
    @Expose
    val osType: String,
) {
    @StabilityInferred(parameters = 0)
    class Register(
        deviceName: String,
        deviceModel: String,
        osVersion: String,
        osType: String,
    ) : DeviceInfo(deviceName, deviceModel, osVersion, osType)

    /**
     * Adds appVersion on top of the shared fields; Register has no such field, so a Register body
     * never contains it.
     */
    @StabilityInferred(parameters = 0)
    class Update(
        deviceName: String,
        deviceModel: String,
        osVersion: String,
        osType: String,
        @SerializedName("appVersion")
        @Expose
        val appVersion: String,
    ) : DeviceInfo(deviceName, deviceModel, osVersion, osType)

    class RequestBodyTags
}
