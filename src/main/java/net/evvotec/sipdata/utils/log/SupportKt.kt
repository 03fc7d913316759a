/*
 * Delegates that create a Logger on first use. lazyLogger needs LoggerFactory to be initialized by
 * then, while lazyLoggerWithContext initializes it with Logcat if needed.
 */
package net.evvotec.sipdata.utils.log

import android.content.Context

inline fun <reified T : Any> T.lazyLogger(
    softwareLevel: AppSoftwareLevel,
    feature: AppFeature
): Lazy<Logger> = lazy {
    LoggerFactory.createLogger(softwareLevel, feature)
}

inline fun <reified T> T.lazyLoggerWithContext(
    context: Context,
    softwareLevel: AppSoftwareLevel,
    feature: AppFeature
): Lazy<Logger> = lazy {
    LoggerFactory.getLogger(context, softwareLevel, feature)
}
