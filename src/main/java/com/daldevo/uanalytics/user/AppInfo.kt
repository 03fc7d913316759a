/*
 * Holds the app name, version and environment that PendoUserAnalytics reports.
 */
package com.daldevo.uanalytics.user

data class AppInfo(
    val appName: String,
    val appVersion: String,
    val appEnvironment: String
)
