/*
 * Screen state for ringtone selection: the sorted embedded list, which source is marked as
 * embedded, default or system, the system ringtone title and the preview playback state.
 */
package net.evvotec.sip.ui.mvp.viewmodels

import android.net.Uri
import net.evvotec.sip.ui.mvp.model.ringtones.RingtonePlaybackState
import net.evvotec.sip.ui.mvp.model.ringtones.UiEmbeddedRingtone

data class SelectRingtoneViewState(
    val embeddedRingtones: List<UiEmbeddedRingtone>,
    val selectedEmbeddedRingtoneUri: Uri?,
    val isDefaultSystemRingtoneSelected: Boolean,
    val systemRingtoneName: String?,
    val isSystemRingtoneSelected: Boolean,
    val ringtonePlaybackState: RingtonePlaybackState,
)
