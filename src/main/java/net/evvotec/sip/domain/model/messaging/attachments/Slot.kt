package net.evvotec.sip.domain.model.messaging.attachments

import java.net.URL

/**
 * An HTTP upload slot granted by the server: the file is PUT to [uploadUrl] with [headers] and is
 * then fetched from [downloadUrl].
 */
data class Slot(
    @JvmField val uploadUrl: URL,
    @JvmField val downloadUrl: URL,
    @JvmField val headers: Map<String, String>
)
