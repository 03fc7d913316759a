/*
 * Serializable attendant id and salt, both optional and mutable.
 */
package net.evvotec.anymeeting.janus.data.model.settings

import kotlinx.serialization.Serializable

@Serializable
data class CryptoInfo(
    var attendantId: String? = null,
    var salt: String? = null
)
