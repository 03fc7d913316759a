/*
 * Runs one of two jobs chosen by taskType, casting target to whatever type that job needs: 0 loads
 * the drawable named by resourceId as a themed bitmap, and any other value rejects the SIP call
 * with id resourceId and returns Unit.
 */
package net.evvotec.sip.data.repository.notifications

import net.evvotec.sip.domain.model.settings.theme.Theme
import net.evvotec.sip.sip.usip.USipManager
import net.evvotec.sip.ui.component.util.applyThemeSignatureFor
import net.evvotec.sip.utils.extensions.getDrawableUri
import java.util.concurrent.Callable

class AvatarBitmapCallable(
    private val target: Any,
    private val resourceId: Int,
    private val taskType: Int
) : Callable<Any?> {
    @Throws(Exception::class)
    override fun call(): Any? {
        when (taskType) {
            0 -> {
                val nnRepository = target as NotificationsAvatarRepository
                // submit().get() blocks the calling thread until Glide finishes, and a failed load
                // is thrown from call().
                return nnRepository.glideRequestManager
                    .asBitmap()
                    .applyThemeSignatureFor(nnRepository.avatarThemeMapper.mapToAndroidTheme(Theme.System))
                    .load(getDrawableUri(nnRepository.context.resources.getResourceEntryName(resourceId)))
                    .clone()
                    .submit()
                    .get()
            }

            else -> {
                // 486: SIP "Busy Here"
                (target as USipManager).sdk.rejectCall(resourceId, 486)
                return Unit
            }
        }
    }
}
