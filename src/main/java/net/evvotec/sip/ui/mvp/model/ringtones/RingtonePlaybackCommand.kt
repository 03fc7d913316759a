package net.evvotec.sip.ui.mvp.model.ringtones

import android.net.Uri

/** A command from the ringtone screen's model to its player. */
sealed interface RingtonePlaybackCommand

/** Plays the ringtone at uri, stopping any other. */
data class Play(val uri: Uri) : RingtonePlaybackCommand

/** Stops the preview. */
data object Stop : RingtonePlaybackCommand
