package com.daldevo.uanalytics.user

/**
 * User info configuration to report
 */
data class Configuration(
    val userInfo: UserInfo,
    val appInfo: AppInfo,
    val deviceInfo: DeviceInfo,
    val envInfo: EnvInfo
)
