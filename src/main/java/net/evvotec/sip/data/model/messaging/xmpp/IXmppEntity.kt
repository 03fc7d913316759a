package net.evvotec.sip.data.model.messaging.xmpp

/**
 * Each entity reports one of the five Type values and takes a timestamp.
 */
interface IXmppEntity {
    fun getType(): Type

    fun setTimestamp(timestamp: Long)

    enum class Type {
        MESSAGE,
        MESSAGE_STATUS,
        SUBJECT_UPDATE,
        AFFILIATION_UPDATE,
        MESSAGE_UPDATE
    }
}
