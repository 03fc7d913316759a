package net.evvotec.sip.ui.mvp.model.ringtones

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import net.evvotec.sip.data.datasource.storages.IRingtonesStorage
import net.evvotec.sip.data.model.settings.EmbeddedRingtone
import net.evvotec.sip.utils.RingtoneHelper

/**
 * Maps the app's own ringtones (raw resources, addressed as android.resource://package/raw/name) to the
 * items of the ringtone list.
 */
class RingtonesMapper(
    val context: Context,
    private val storage: IRingtonesStorage,
    val ringtoneHelper: RingtoneHelper
) {

    /** True for a URI that names one of the app's raw ringtones. */
    fun isAppRingtone(uri: Uri): Boolean =
        uri.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE &&
            uri.authority == context.packageName &&
            storage.getRingtones().any { context.resources.getResourceEntryName(it as Int) == uri.lastPathSegment }

    /** Sorted by the shown name, e.g. "Classic Ring" before "Polo". */
    fun toSortedUiEmbeddedRingtonesList(ringtones: List<*>): List<UiEmbeddedRingtone> =
        ringtones.filterIsInstance<EmbeddedRingtone>()
            .map { UiEmbeddedRingtone(it.uri, with(RingtoneHelper) { it.toDisplayName() }) }
            .sortedBy { it.name }
}
