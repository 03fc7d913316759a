/*
 * Declares the connection API contract: ending a connection takes a state object, which itself
 * counts as a connection.
 */
package net.evvotec.sip.data.datasource.rest.apis.fireflow

interface IFireFlowApi {

    companion object;

    fun endConnection(state: FireFlowConnectionState)

    /**
     * Implements IFireFlowConnection, so a state can be passed wherever a connection is expected.
     */
    class FireFlowConnectionState : IFireFlowConnection

}
