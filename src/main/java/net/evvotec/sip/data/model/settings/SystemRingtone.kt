/*
 * Wraps a nullable Uri as a RingtoneSource, so unlike EmbeddedRingtone it may carry no Uri at all.
 */
package net.evvotec.sip.data.model.settings

import android.net.Uri

data class SystemRingtone(val uri: Uri?) : RingtoneSource
