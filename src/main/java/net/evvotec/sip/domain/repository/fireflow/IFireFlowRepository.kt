/*
 * Sets the FireFlow API connection state and disconnects, with no stream to wait on.
 */
package net.evvotec.sip.domain.repository.fireflow

import net.evvotec.sip.data.datasource.rest.apis.fireflow.IFireFlowApi

interface IFireFlowRepository {
    fun setConnectionState(state: IFireFlowApi.FireFlowConnectionState)
    fun disconnect()
}
