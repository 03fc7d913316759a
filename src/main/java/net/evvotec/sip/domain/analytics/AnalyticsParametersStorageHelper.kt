/*
 * Writes analytics parameter values into the shared parameters storage, which currently means
 * recording the FROM value.
 */
package net.evvotec.sip.domain.analytics

import androidx.compose.runtime.internal.StabilityInferred

import net.evvotec.sip.domain.analytics.ParamNames
import net.evvotec.sip.domain.analytics.ParamValues

import net.evvotec.sip.data.datasource.storages.IAnalyticsParametersStorage

@StabilityInferred(parameters = 0)
class AnalyticsParametersStorageHelper(
    val storage: IAnalyticsParametersStorage
) {
    fun storeFrom(values: ParamValues) {
        // Each call replaces the FROM value stored earlier.
        storage.setParamValue(ParamNames.FROM, values)
    }
}
