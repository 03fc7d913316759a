/*
 * Wraps a non-null Uri as a RingtoneSource, and data class equality compares two instances by that
 * Uri.
 */
package net.evvotec.sip.data.model.settings

import android.net.Uri

data class EmbeddedRingtone(val uri: Uri) : RingtoneSource
