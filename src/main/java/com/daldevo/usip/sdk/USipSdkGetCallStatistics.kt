package com.daldevo.usip.sdk

import com.daldevo.usip.sdk.domain.statistics.UCallStatistics

/**
 * Gets statistics for some call.
 */
internal class USipSdkGetCallStatistics() {
    suspend operator fun invoke(): UCallStatistics {
        TODO()
    }
}
