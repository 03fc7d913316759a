/*
 * Declares read access to the call statistics config, which may be null, and a reset.
 */
package com.daldevo.usip.sdk.data.datasource.storage

import com.daldevo.usip.sdk.domain.model.UCallStatisticsConfig

interface CallStatisticsConfigStorage {
    fun getConfig(): UCallStatisticsConfig?

    fun reset()
}
