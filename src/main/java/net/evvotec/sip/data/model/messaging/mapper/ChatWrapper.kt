/*
 * Abstract Smack message sender whose equals and hashCode depend only on its concrete class and
 * key, and subclasses cannot override them.
 */
package net.evvotec.sip.data.model.messaging.mapper

import org.jivesoftware.smack.packet.Message

abstract class ChatWrapper(val key: String) {

    abstract fun send(message: Message)

    final override fun equals(other: Any?): Boolean {
        return other != null && this::class.java == other::class.java && key == (other as ChatWrapper).key
    }

    final override fun hashCode(): Int {
        return key.hashCode()
    }
}
