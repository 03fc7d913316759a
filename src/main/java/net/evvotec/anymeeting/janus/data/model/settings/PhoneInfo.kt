/*
 * Holds the dial-in details decoded from serialized settings; SerialName maps wire keys such as
 * sipURI and conferenceUUID onto the camel-case properties.
 */
package net.evvotec.anymeeting.janus.data.model.settings

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The first four fields are required when decoding, while the phone numbers and PINs fall back to
 * null if their keys are absent.
 */
@Serializable
class PhoneInfo(
    @SerialName("sipURI")
    val sipUri: String,
    @SerialName("server")
    val server: String,
    @SerialName("conferenceUUID")
    val conferenceUuid: Long,
    @SerialName("phoneConferenceUserID")
    val phoneConferenceUserId: Long,
    @SerialName("phoneNumberFree")
    val phoneNumberFree: String? = null,
    @SerialName("phoneNumberToll")
    val phoneNumberToll: String? = null,
    @SerialName("presenterPIN")
    val presenterPin: String? = null,
    @SerialName("attendeePIN")
    val attendeePin: String? = null,
)
