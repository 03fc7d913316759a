/*
 * Turns ringtone URIs into display titles and finds the device's default ringtone URI, all through
 * the platform RingtoneManager and the injected context.
 */
package net.evvotec.sip.utils

import android.content.Context
import android.media.RingtoneManager
import android.net.Uri
import net.evvotec.sip.R
import net.evvotec.sip.data.model.settings.EmbeddedRingtone
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sipdata.utils.TextUtil

@UserScope
class RingtoneHelper(
    private val context: Context
) {

    /**
     * A null uri means no sound is chosen and shows the "none" string. A non-null uri yields null
     * when RingtoneManager cannot build a Ringtone for it.
     */
    fun getRingtoneTitle(uri: Uri?): String? {
        return if (uri == null) {
            context.getString(R.string.message_inbound_sound_none)
        } else {
            RingtoneManager.getRingtone(context, uri)
                ?.getTitle(context)
        }
    }

    /**
     * The phone's default ringtone, or the first valid one when no default is set; null if the
     * device has none.
     */
    fun getDefaultRingtoneUri(): Uri? {
        return RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)
            ?: RingtoneManager.getValidRingtoneUri(context)
    }

    companion object {
        /**
         * Uses the text after the last '/' of uri, or the whole string if there is none, then
         * splits on '_' and capitalizes each word. For example, an ending of "soft_BELL" gives
         * "Soft" and "Bell" joined by TextUtil.SPACE.
         */
        fun EmbeddedRingtone.toDisplayName(): String {
            return "$uri".substringAfterLast('/', "$uri")
                .split('_')
                .joinToString(TextUtil.SPACE) { word -> word.lowercase().replaceFirstChar { it.titlecase() } }
        }
    }
}
