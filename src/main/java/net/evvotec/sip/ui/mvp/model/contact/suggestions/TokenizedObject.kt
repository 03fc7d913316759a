/*
 * Serializable value holding a token's title, optional details and optional icon URI.
 */
package net.evvotec.sip.ui.mvp.model.contact.suggestions

import java.io.Serializable

data class TokenizedObject(
    val title: String,
    val details: String?,
    val iconUri: String?
) : Serializable
