package net.evvotec.anymeeting.janus.data.model.janus

/**
 * Janus objects with extra params should provide corresponding JSON fragments
 */
abstract class JsonMessageData {
    /**
     * Used to generate extra fields merged into outgoing Janus requests
     * @return empty string or a JSON object whose fields are appended to the request header
     */
    abstract fun toJsonFragment(): String
}
