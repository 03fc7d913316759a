/*
 * Declares the outcomes a call attempt can resolve to, as a sealed Command hierarchy. It also
 * holds the country code, extension, dialing availability, network and connection state
 * dependencies injected for the user scope, along with a lazily created logger.
 */
package net.evvotec.sip.utils.ui

import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.interactors.call.IConnectionStateService
import net.evvotec.sip.domain.interactors.configuration.ICountryCodeInteractor
import net.evvotec.sip.domain.repository.device.INetworkRepository
import net.evvotec.sip.domain.usecase.GetExtensionLengthUseCase
import net.evvotec.sip.domain.usecase.IsExtensionNumberUseCase
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

@UserScope
class CallCommandDefiner(
    private val countryCodeInteractor: ICountryCodeInteractor,
    private val isExtensionNumberUseCase: IsExtensionNumberUseCase,
    private val getExtensionLengthUseCase: GetExtensionLengthUseCase,
    private val dialingAvailability: DialingAvailability,
    private val networkRepository: INetworkRepository,
    private val connectionStateService: IConnectionStateService
) {

    /**
     * Because Command is sealed, a when over it must cover every case, and ShowError and
     * EmergencyCallsDisabled let callers match a whole group of errors at once.
     */
    sealed interface Command {
        data object UseApp : Command
        data object Delegate : Command
        data object DoBlindTransfer : Command
        /**
         * Kept apart from UseApp so callers can tell that the app was chosen only because
         * delegating was not possible.
         */
        data object UseAppBecauseCannotDelegate : Command
        sealed interface ShowError : Command {
            sealed interface EmergencyCallsDisabled : ShowError {
                data object CauseNetworkAndDevice : EmergencyCallsDisabled
                data object CauseLicenseAndDevice : EmergencyCallsDisabled
            }

            data object NoConnection : ShowError
            data object NotRegistered : ShowError
            data object ExternalCallsDisabled : ShowError
        }
    }

    /**
     * Created on first access and tagged with the UI navigation level and the user calls feature.
     */
    private val logger by lazyLogger(AppSoftwareLevel.UI.Navigation, AppFeature.User.Calls)
}
