package net.evvotec.sip.data.datasource.storages

import com.daldevo.uanalytics.ParamNames
import com.daldevo.uanalytics.ParamValue
import com.daldevo.uanalytics.ParamValues

/**
 * AnalyticsParametersStorage treats a null value as removal of the key.
 */
interface IAnalyticsParametersStorage {
    fun getParamValue(key: ParamNames): ParamValue?
    fun setParamValue(key: ParamNames, values: ParamValues?)
}
