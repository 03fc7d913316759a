/*
 * Supplies the shared logger and two final defaults: feature-set updates are ignored, and the
 * analytics always report enabled.
 */
package com.daldevo.uanalytics.user

import com.daldevo.uanalytics.utils.log.Logger

internal abstract class BaseFirebaseUserAnalytics(val logger: Logger) : IUserAnalytics {

    final override fun updateUserFeatureSet(userFeatureSet: List<String>) = Unit
    final override fun isEnabled(): Boolean = true
}
