/*
 * Contract for getting and setting analytics parameter values by name; AnalyticsParametersStorage
 * removes the entry when given null.
 */
package net.evvotec.sip.data.datasource.storages

import net.evvotec.sip.domain.analytics.ParamNames
import com.daldevo.uanalytics.ParamValue
import net.evvotec.sip.domain.analytics.ParamValues

interface IAnalyticsParametersStorage {
    fun getParamValue(key: ParamNames): ParamValue?
    fun setParamValue(key: ParamNames, values: ParamValues?)
}
