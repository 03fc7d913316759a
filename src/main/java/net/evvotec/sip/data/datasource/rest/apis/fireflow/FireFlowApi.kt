/*
 * Implements IFireFlowApi; ending a connection constructs an "ending" FireFlowEvent from fixed
 * values rather than from the given state.
 */
package net.evvotec.sip.data.datasource.rest.apis.fireflow

import net.evvotec.sip.data.model.quality.fireflow.FireFlowEvent

class FireFlowApi : IFireFlowApi {
    override fun endConnection(state: IFireFlowApi.FireFlowConnectionState) {
        val event = FireFlowEvent("ending", "", listOf("C.${null}"))
    }
}
