/*
 * Turns an attendee-reconnect client event into a JSON string. The payload arrives untyped through
 * the base event and is serialized only when it is an AttendeeReconnect. The nested class holds
 * the attendee's mute, phone, permission, connectivity and broadcast state, and a short
 * constructor fills most of that state with fixed values.
 */
package net.evvotec.anymeeting.janus.data.model.node.message.media

import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.model.meeting.BroadcastOptions
import net.evvotec.anymeeting.janus.data.model.meeting.Connectivity
import net.evvotec.anymeeting.janus.data.model.meeting.DevicePermissions
import net.evvotec.anymeeting.janus.data.model.node.NodeClientEvent

class MessageAttendeeReconnected(
    type: String, eventType: String, content: Any?
) : NodeClientEvent<MessageAttendeeReconnected.AttendeeReconnect>(type, eventType, content) {

    @Serializable
    data class AttendeeReconnect(
        val email: String,
        val isAudioMuted: Boolean,
        val isVideoMuted: Boolean,
        val isVideoBlinded: Boolean,
        val isAudioDeafed: Boolean,
        val audioPin: String?,
        val phoneMemberId: String?,
        val switchedToPhone: Boolean,
        val devicePermissions: DevicePermissions,
        val connectivity: Connectivity,
        val broadcastOption: BroadcastOptions,
    ) {
        /**
         * Its nullable parameters keep its signature distinct from the primary constructor. A
         * missing email becomes empty, a missing mute flag means muted, and every other field gets
         * a fixed value or a default-constructed object.
         */
        constructor(
            email: String?,
            isAudioMuted: Boolean?,
            isVideoMuted: Boolean?
        ) : this(
            email = email ?: "",
            isAudioMuted = isAudioMuted ?: true,
            isVideoMuted = isVideoMuted ?: true,
            isVideoBlinded = false,
            isAudioDeafed = false,
            audioPin = null,
            phoneMemberId = null,
            switchedToPhone = false,
            devicePermissions = DevicePermissions(),
            connectivity = Connectivity(),
            broadcastOption = BroadcastOptions()
        )
    }

    /**
     * Content of any other type casts to null, so a null value is encoded instead of an exception
     * being thrown.
     */
    override fun toJson(): String =
        JsonParser.encoder.encodeToString(content as? AttendeeReconnect)
}
