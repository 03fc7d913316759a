/*
 * Keeps one ParamValue in memory under ParamNames.FROM. getValue returns null until setValue is
 * called, and each later set overwrites it.
 */
package net.evvotec.sip.analytics

import net.evvotec.sip.analytics.event.ParamValue
import net.evvotec.sip.domain.analytics.ParamNames

class AnalyticsParametersStorage : IAnalyticsParametersStorage {
    private val values = mutableMapOf<ParamNames, ParamValue>()

    override fun getValue(): ParamValue? {
        return values[ParamNames.FROM]
    }

    override fun setValue(value: ParamValue) {
        values[ParamNames.FROM] = value
    }
}
