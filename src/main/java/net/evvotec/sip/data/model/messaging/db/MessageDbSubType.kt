/*
 * Kinds of stored message: regular, attachment, SMS or meeting.
 */
package net.evvotec.sip.data.model.messaging.db

enum class MessageDbSubType {
    REGULAR,
    ATTACHMENT,
    SMS,
    MEETING
}
