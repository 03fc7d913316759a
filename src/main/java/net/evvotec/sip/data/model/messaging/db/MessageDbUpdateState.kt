/*
 * Marks a stored message as new, edited or deleted.
 */
package net.evvotec.sip.data.model.messaging.db

enum class MessageDbUpdateState {
    NEW, EDITED, DELETED
}
