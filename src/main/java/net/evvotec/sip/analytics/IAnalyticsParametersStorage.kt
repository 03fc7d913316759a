/*
 * Contract for storing and reading back one ParamValue, which is null when unset.
 */
package net.evvotec.sip.analytics

import net.evvotec.sip.analytics.event.ParamValue

interface IAnalyticsParametersStorage {
    fun getValue(): ParamValue?

    fun setValue(value: ParamValue)
}
