package com.daldevo.uanalytics.user

import java.io.IOException

/**
 * Interface to report changes about logged in user
 * to analytics
 */
interface IUserAnalytics {

    fun reset()

    /**
     * Implementations may throw IOException while sending the feature set.
     */
    @Throws(IOException::class)
    fun updateUserFeatureSet(userFeatureSet: List<String>)
    fun configure(config: Configuration)
    fun isEnabled(): Boolean
}
