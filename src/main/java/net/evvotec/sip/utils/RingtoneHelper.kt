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
     * A null uri yields the localized "none" label; a non-null uri can still give null when
     * RingtoneManager cannot resolve it.
     */
    fun getRingtoneTitle(uri: Uri?): String? {
        return if (uri == null) {
            context.getString(R.string.message_inbound_sound_none)
        } else {
            RingtoneManager.getRingtone(context, uri)
                ?.getTitle(context)
        }
    }

    companion object {
        /**
         * Takes the last path segment, or the whole string if it has no '/', then title-cases the
         * underscore-separated words: ".../CLASSIC_RING" gives "Classic Ring".
         */
        fun EmbeddedRingtone.toDisplayName(): String {
            return "$uri".substringAfterLast('/', "$uri")
                .split('_')
                .joinToString(TextUtil.SPACE) { word -> word.lowercase().replaceFirstChar { it.titlecase() } }
        }
    }
}
