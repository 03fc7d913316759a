package net.evvotec.sip.ui.mvp.model.ringtones

import android.net.Uri

/** The state of the ringtone preview on the ringtone screen. */
sealed interface RingtonePlaybackState

/** Nothing plays; a click on a ringtone starts it. */
data object Stopped : RingtonePlaybackState

/** The preview lost audio focus; clicks are ignored until it stops. */
data object Paused : RingtonePlaybackState

/** A call is ringing or active, so no preview may play. */
data object DisabledByUniteCall : RingtonePlaybackState

/** The ringtone at uri plays. */
data class Started(val uri: Uri) : RingtonePlaybackState
