/*
 * Keeps analytics parameter values in memory, keyed by parameter name; nothing is persisted, so
 * values last only as long as this instance does.
 */
package net.evvotec.sip.data.datasource.storages

import net.evvotec.sip.domain.analytics.ParamNames
import com.daldevo.uanalytics.ParamValue
import net.evvotec.sip.domain.analytics.ParamValues

class AnalyticsParametersStorage : IAnalyticsParametersStorage {

    private val params = LinkedHashMap<ParamNames, ParamValue>()

    override fun getParamValue(key: ParamNames): ParamValue? {
        return params[key]
    }

    override fun setParamValue(key: ParamNames, values: ParamValues?) {
        // A null value removes the key, after which getParamValue returns null for it.
        if (values != null) {
            params[key] = values
        } else {
            params.remove(key)
        }
    }
}
