/*
 * Serializable audio and video flags, both true by default yet required in decoded input.
 */
package net.evvotec.anymeeting.janus.data.model.meeting

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
class BroadcastOptions(
    @Required val audio: Boolean = true,
    @Required val video: Boolean = true
)
