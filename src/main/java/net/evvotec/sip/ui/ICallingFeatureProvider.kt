/*
 * Reports calling availability and in-call status, and takes an action with a permission string.
 */
package net.evvotec.sip.ui

import io.reactivex.rxjava3.functions.Action

interface ICallingFeatureProvider {
    fun isCallingAvailable(): Boolean
    fun isInCall(): Boolean
    fun runOrRequest(action: Action, permission: String)
}
