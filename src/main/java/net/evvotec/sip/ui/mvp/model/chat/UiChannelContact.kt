/*
 * Channel contact for the UI, ordered case-insensitively by display name; a null name compares as
 * the text "null".
 */
package net.evvotec.sip.ui.mvp.model.chat

import android.net.Uri

data class UiChannelContact(
    val jid: String,
    val lookupUri: Uri?,
    val displayName: CharSequence?,
    val details: CharSequence,
    val avatarUri: String?,
) : Comparable<UiChannelContact> {

    override fun compareTo(other: UiChannelContact): Int {
        return displayName.toString().compareTo(other.displayName.toString(), ignoreCase = true)
    }
}
