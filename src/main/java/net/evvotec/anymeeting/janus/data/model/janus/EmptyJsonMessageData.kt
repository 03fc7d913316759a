/*
 * Supplies no extra fields, so a request sends only its header.
 */
package net.evvotec.anymeeting.janus.data.model.janus

class EmptyJsonMessageData : JsonMessageData() {
    override fun toJsonFragment(): String {
        return ""
    }
}
