/*
 * Reads the denoise level from an optional initial payload; if the payload or its setting is null,
 * DenoiseLevel.DEFAULT is returned.
 */
package net.evvotec.anymeeting.janus.features.settings

import net.evvotec.anymeeting.janus.data.model.node.event.NodeEventInitialPayload
import net.evvotec.anymeeting.janus.data.model.settings.DenoiseLevel

internal class DenoiseLevelSelector() {
    suspend operator fun invoke(payload: NodeEventInitialPayload?): DenoiseLevel {
        return payload?.denoiseSetting ?: DenoiseLevel.DEFAULT
    }
}
