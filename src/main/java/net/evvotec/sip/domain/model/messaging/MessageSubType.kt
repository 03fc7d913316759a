/*
 * Kinds a message can be: regular, attachment, SMS or meeting.
 */
package net.evvotec.sip.domain.model.messaging

enum class MessageSubType {
    REGULAR,
    ATTACHMENT,
    SMS,
    MEETING;
}
