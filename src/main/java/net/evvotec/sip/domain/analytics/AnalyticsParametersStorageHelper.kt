package net.evvotec.sip.domain.analytics

import androidx.compose.runtime.internal.StabilityInferred

import com.daldevo.uanalytics.ParamNames
import com.daldevo.uanalytics.ParamValues

import net.evvotec.sip.data.datasource.storages.IAnalyticsParametersStorage

@StabilityInferred(parameters = 0)
class AnalyticsParametersStorageHelper(
    val storage: IAnalyticsParametersStorage
) {
    /**
     * Stores the given value under ParamNames.FROM in the injected parameter storage.
     */
    fun storeFrom(values: ParamValues) {
        storage.putParameter(ParamNames.FROM, values)
    }
}
