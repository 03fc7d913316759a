package com.daldevo.uanalytics.user

data class DeviceInfo(
    val deviceModel: String,
    val deviceOS: String
) {
    /**
     * Device type is always reported as phone.
     */
    val deviceType: String
        get() = "phone"

    /**
     * Overridden so the computed deviceType, not a constructor property, appears too.
     */
    override fun toString(): String =
        "DeviceInfo(deviceType=$deviceType, deviceModel=$deviceModel, deviceOS=$deviceOS)"
}
