/*
 * Passes each call to every wrapped analytics in list order, and reports enabled only when all of
 * them are.
 */
package com.daldevo.uanalytics.user

import java.io.IOException

internal class GroupUserAnalytics(private val analytics: List<IUserAnalytics>) : IUserAnalytics {

    override fun reset() {
        analytics.forEach { it.reset() }
    }

    @Throws(IOException::class)
    override fun updateUserFeatureSet(userFeatureSet: List<String>) {
        analytics.forEach { it.updateUserFeatureSet(userFeatureSet) }
    }

    override fun configure(configuration: Configuration) {
        analytics.forEach { it.configure(configuration) }
    }

    /**
     * An empty list gives true, because all holds when there is nothing to check.
     */
    override fun isEnabled(): Boolean = analytics.all { it.isEnabled() }
}
