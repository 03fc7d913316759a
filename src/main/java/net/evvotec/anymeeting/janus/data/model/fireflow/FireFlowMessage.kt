/*
 * Groups the FireFlow message types under SocketMessage.
 */
package net.evvotec.anymeeting.janus.data.model.fireflow

import net.evvotec.anymeeting.janus.data.model.SocketMessage

abstract class FireFlowMessage : SocketMessage()
