/*
 * Rejects a call while the silent-mode repository reports incoming calls as silenced: it logs the
 * call's ciscoGuid and sipCallId and returns result code 1. Otherwise it falls back to the base
 * interceptor's default result. The repository is field-injected from the user component when the
 * interceptor is constructed.
 */
package net.evvotec.sip.sip.callhandlers

import javax.inject.Inject
import net.evvotec.sip.di.application.user.UserComponent
import net.evvotec.sip.domain.repository.settings.silentmode.ISilentModeRepository
import net.evvotec.sip.sip.Call
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

class DnDCallInterceptor(component: UserComponent?) : ICallInterceptor() {

    private val logger by lazyLogger(
        AppSoftwareLevel.Domain,
        AppFeature.User.Calls
    )

    @Inject
    var silentModeRepository: ISilentModeRepository? = null

    init {
        // With a null component nothing is injected, so the repository stays null and intercept
        // treats silent mode as off.
        component?.injectDnDCallInterceptor(this)
    }

    override fun intercept(call: Call): InterceptorResult {
        val isSilentModeEnabled = silentModeRepository?.isIncomingCallsSilenced() ?: false

        if (isSilentModeEnabled) {
            logger.logInfo(
                "call was ignored because silent mode is enabled. ciscoGuid: ${call.ciscoGuid}, " +
                    "sipCallId: ${call.sipCallId}",
                null
            )
            return InterceptorResult(1)
        }

        return super.intercept(call)
    }
}
