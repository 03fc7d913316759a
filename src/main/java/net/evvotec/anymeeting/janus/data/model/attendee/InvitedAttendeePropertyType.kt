/*
 * Names the invited-attendee properties. @SerialName fixes their serialized form, so IMAGE_URL is
 * written as "imageURL".
 */
package net.evvotec.anymeeting.janus.data.model.attendee

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class InvitedAttendeePropertyType {
    @SerialName("name") NAME,
    @SerialName("imageURL") IMAGE_URL,
    @SerialName("responseStatus") RESPONSE_STATUS,
}
