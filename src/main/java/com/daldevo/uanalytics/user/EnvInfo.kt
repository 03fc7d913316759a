/*
 * Holds the app language, network condition and UI mode that PendoUserAnalytics reports.
 */
package com.daldevo.uanalytics.user

data class EnvInfo(
    val appLanguage: String,
    val network: String,
    val uiMode: String
)
