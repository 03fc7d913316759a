/*
 * Keeps the user's ringtone choice as one stored string and turns it back into a playable Uri or a
 * RingtoneSource. The string has three states: absent (null) means the system default ringtone,
 * EMPTY_RINGTONE means no ringtone, and anything else is a Uri that is kept only if it still
 * checks out. setRingtone writes exactly these states, and getRingtoneUri and getRingtoneSource
 * read them back the same way. getRingtones builds the list of ringtones bundled with the app as
 * raw resources.
 */
package net.evvotec.sip.data.repository.ringtones

import android.content.ContentResolver
import android.media.RingtoneManager
import android.net.Uri
import net.evvotec.sip.data.datasource.storages.RingtonesStorage
import net.evvotec.sip.data.model.settings.DefaultSystemRingtone
import net.evvotec.sip.data.model.settings.EmbeddedRingtone
import net.evvotec.sip.data.model.settings.RingtoneSource
import net.evvotec.sip.data.model.settings.SystemRingtone
import net.evvotec.sip.domain.repository.ringtones.IRingtonesRepository
import net.evvotec.sip.ui.mvp.model.ringtones.RingtonesMapper

class RingtonesRepository(
    private val ringtonesStorage: RingtonesStorage,
    private val ringtonesMapper: RingtonesMapper
) : IRingtonesRepository {

    /**
     * If the device reports no default ringtone, the default lookup returns null and the
     * RingtoneManager fallback supplies another valid ringtone Uri.
     */
    override fun getRingtoneUri(): Uri? {
            val ringtoneUriRaw = ringtonesStorage.ringtonePrefs.getRingtoneUri()
            // No stored value falls back to the system default ringtone, an empty one means no ringtone
            return when {
                ringtoneUriRaw == null ->
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)
                        ?: RingtoneManager.getValidRingtoneUri(ringtonesMapper.context)

                ringtoneUriRaw.isEmpty() -> null

                else -> Uri.parse(ringtoneUriRaw).let { uri ->
                    when {
                        // App ringtones the mapper recognises are accepted as they are. Other URIs
                        // must not carry the app's own package as authority and must open through
                        // RingtoneManager. An app-authority Uri the mapper rejects, or a system
                        // one that no longer opens, falls back to the default ringtone.
                        ringtonesMapper.isAppRingtone(uri) ||
                                (uri.authority != ringtonesMapper.context.packageName &&
                                        RingtoneManager.getRingtone(
                                            ringtonesMapper.context,
                                            uri
                                        ) != null) -> uri

                        else -> RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)
                            ?: RingtoneManager.getValidRingtoneUri(ringtonesMapper.context)
                    }
                }
            }
        }
    override fun getRingtones(): ArrayList<EmbeddedRingtone> {
            val ringtones = ringtonesStorage.getRingtones()
            // Raw resources are addressed as android.resource://package/raw/name, whose name the display name is made of
            return ringtones.mapTo(ArrayList(ringtones.size)) {
                EmbeddedRingtone(Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://${ringtonesMapper.context.packageName}/raw/${ringtonesMapper.context.resources.getResourceEntryName(it)}"))
            }
        }

    /**
     * Uses the same branches as getRingtoneUri but reports the kind of choice. A non-empty valid
     * Uri gives EmbeddedRingtone or SystemRingtone, and a non-empty Uri that fails the checks
     * gives DefaultSystemRingtone. An empty string gives SystemRingtone(null), and an absent value
     * gives DefaultSystemRingtone.
     */
    override fun getRingtoneSource(): RingtoneSource {
            val ringtoneUriRaw = ringtonesStorage.ringtonePrefs.getRingtoneUri()

            return when {
                ringtoneUriRaw?.isNotEmpty() == true -> {
                    Uri.parse(ringtoneUriRaw).let { uri ->
                        when {
                            ringtonesMapper.isAppRingtone(uri) -> {
                                EmbeddedRingtone(uri)
                            }

                            uri.authority != ringtonesMapper.context.packageName &&
                                    RingtoneManager.getRingtone(
                                        ringtonesMapper.context,
                                        uri
                                    ) != null -> {
                                SystemRingtone(uri)
                            }

                            else -> {
                                DefaultSystemRingtone
                            }
                        }
                    }
                }

                // Only an empty string reaches this branch, because non-empty values were handled
                // above. SystemRingtone with a null Uri stands for no ringtone.
                ringtoneUriRaw != null -> {
                    SystemRingtone(null)
                }

                else -> {
                    DefaultSystemRingtone
                }
            }
        }
    /**
     * This is the inverse of getRingtoneSource. A SystemRingtone without a Uri is saved as
     * EMPTY_RINGTONE so it reads back as no ringtone. Any other source, such as
     * DefaultSystemRingtone, is saved as null, which both getters map to the system default.
     */
    override fun setRingtone(ringtoneSource: RingtoneSource) {
            val ringtoneUri =
                when (ringtoneSource) {
                    is EmbeddedRingtone -> ringtoneSource.uri.toString()
                    is SystemRingtone -> ringtoneSource.uri?.toString()
                        ?: EMPTY_RINGTONE

                    else -> null
                }
            ringtonesStorage.ringtonePrefs.setRingtoneUri(ringtoneUri)
        }

    companion object {

        /**
         * Must stay distinct from an absent value: the empty string means no ringtone, while null
         * means the default ringtone.
         */
        const val EMPTY_RINGTONE = ""
    }
}
