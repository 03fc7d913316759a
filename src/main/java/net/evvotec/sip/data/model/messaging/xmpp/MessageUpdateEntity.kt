/*
 * Base for edit and removal updates; the type is final and fixed to MESSAGE_UPDATE, so subclasses
 * cannot change it.
 */
package net.evvotec.sip.data.model.messaging.xmpp

abstract class MessageUpdateEntity(
    val chatJid: String,
    val stanzaId: String,
    val index: Int
) : IXmppEntity{
    final override val type: IXmppEntity.Type
        get() = IXmppEntity.Type.MESSAGE_UPDATE

    /**
     * Always reads as 0 and ignores writes, so these updates have no timestamp of their own.
     */
    final override var time: Long
        get() = 0L
        set(timestamp) {
            // no-op
        }
}
