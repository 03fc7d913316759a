/*
 * Parcelable voicemail record whose read flag and transcription can change after creation;
 * Parcelize generates parceling from the constructor properties.
 */
package net.evvotec.sip.domain.model.voicemail

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Voicemail (
    val voicemailId: Int,
    val phoneNumber: String,
    val displayName: String,
    var isRead: Boolean,
    val durationSeconds: Long,
    val date: Long,
    val hasText: Boolean,
    var transcription: String?,
): Parcelable
