/*
 * Contract for entities that carry a fixed kind tag and a mutable timestamp.
 */
package net.evvotec.sip.data.model.messaging.xmpp

interface IXmppEntity {
    val type: Type

    var time: Long

    enum class Type {
        MESSAGE,
        MESSAGE_STATUS,
        SUBJECT_UPDATE,
        AFFILIATION_UPDATE,
        MESSAGE_UPDATE
    }
}
