package net.evvotec.sip.data.model.notifications

/**
 * Unlike MessageSubTypeEntity, this has COMPANY_NUMBER and lacks MEETING.
 */
enum class NotificationMessageSubType {
    REGULAR,
    ATTACHMENT,
    SMS,
    COMPANY_NUMBER
}
