/*
 * Holds what is needed to draw a chat's name and avatar, with identity taken from jid alone.
 */
package net.evvotec.sip.ui.mvp.model.chat

class UiChatDisplayInfo(
    val jid: String,
    val name: String,
    val photoUri: String?,
    val fallbackImageRes: Int
) {
    /**
     * Ignores name, photoUri and fallbackImageRes, so two infos for the same jid with different
     * names are equal; the javaClass check keeps subclasses unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as UiChatDisplayInfo

        if (jid != other.jid) return false

        return true
    }

    override fun hashCode(): Int {
        return jid.hashCode()
    }

    override fun toString(): String {
        return "UiChatDisplayInfo(" +
                "jid=$jid, " +
                "name=$name, " +
                "photoUri=$photoUri, " +
                "fallbackImageRes=$fallbackImageRes)"
    }


}
