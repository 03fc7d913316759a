/*
 * Manager that reports events passed as nullable JSON strings through a suspending call.
 */
package net.evvotec.anymeeting.janus.features.analytics

import net.evvotec.anymeeting.janus.features.IManager

interface IFireFlowManager : IManager {
    suspend fun reportEvent(eventJSON: String?)
}
