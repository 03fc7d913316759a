/*
 * Maps the numeric standby bucket of UsageStatsManager to a readable label for the App interface.
 */
package com.daldevo.devicedumper.app

import android.app.usage.UsageStatsManager
import android.content.Context
import android.os.Build

/**
 * Reads the app's standby bucket from UsageStatsManager; "unknown" before Android 9 or when the
 * service can't be reached.
 */
class AndroidApp(private val context: Context) : App {

    override val standbyBucket: String
        get() {
            // App standby buckets can only be read from Android 9 (API 28) on.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return "unknown"
            return try {
                val manager = context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
                // A bucket value outside the five named constants is returned as its number, for
                // example "45".
                when (val bucket = manager.appStandbyBucket) {
                    UsageStatsManager.STANDBY_BUCKET_ACTIVE -> "ACTIVE"
                    UsageStatsManager.STANDBY_BUCKET_WORKING_SET -> "WORKING_SET"
                    UsageStatsManager.STANDBY_BUCKET_FREQUENT -> "FREQUENT"
                    UsageStatsManager.STANDBY_BUCKET_RARE -> "RARE"
                    UsageStatsManager.STANDBY_BUCKET_RESTRICTED -> "RESTRICTED"
                    else -> bucket.toString()
                }
            } catch (error: Exception) {
                "unknown"
            }
        }
}
