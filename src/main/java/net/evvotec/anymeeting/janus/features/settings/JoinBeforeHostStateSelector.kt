/*
 * Builds a JoinBeforeHostState from the payload's availability flag and then its setting flag, in
 * that constructor order; without a payload, both flags are false.
 */
package net.evvotec.anymeeting.janus.features.settings

import net.evvotec.anymeeting.janus.data.model.node.event.NodeEventInitialPayload
import net.evvotec.anymeeting.janus.data.model.settings.JoinBeforeHostState

internal class JoinBeforeHostStateSelector() {
    suspend operator fun invoke(payload: NodeEventInitialPayload?): JoinBeforeHostState {
        return payload?.let { JoinBeforeHostState(it.joinBeforeHostAvailable, it.joinBeforeHostSetting) }
            ?: JoinBeforeHostState(false, false)
    }
}
