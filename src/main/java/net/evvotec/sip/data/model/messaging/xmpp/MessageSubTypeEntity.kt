/*
 * Enumerates four message subtypes: regular, attachment, SMS and meeting.
 */
package net.evvotec.sip.data.model.messaging.xmpp

enum class MessageSubTypeEntity {
    REGULAR,
    ATTACHMENT,
    SMS,
    MEETING
}
