/*
 * Supplies CallingUtils to Dagger by resolving ten providers and passing their values to its
 * constructor. The dependencies cover permissions, the softphone controller and caller, the PPN
 * update use case, analytics, SIP permission checks, call command handling, app config, the call
 * message mediator and the postponed app link store. The factory keeps only the providers, so each
 * dependency is requested from its provider at get() time rather than when the factory is built.
 */
package net.evvotec.sip.di.application.user.softphone

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.domain.analytics.SipAnalyticsHelper
import net.evvotec.sip.domain.interactors.call.ICaller
import net.evvotec.sip.domain.interactors.call.ISoftphoneController
import net.evvotec.sip.domain.mediator.CallMessageMediator
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository
import net.evvotec.sip.domain.usecase.UpdatePPNUseCase
import net.evvotec.sip.sip.SipPermissionChecker
import net.evvotec.sip.ui.mvp.model.applink.PostponedAppLinkStore
import net.evvotec.sip.utils.permissions.PermissionsManager
import net.evvotec.sip.utils.ui.CallCommandDefiner
import net.evvotec.sip.utils.ui.CallingUtils

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class SoftphoneModule_ProvideCallingUtilsFactory(
    module: SoftphoneModule,
    private val permissionsManagerProvider: Provider<PermissionsManager>,
    private val softphoneControllerProvider: Provider<ISoftphoneController>,
    private val callerProvider: Provider<ICaller>,
    private val updatePPNUseCaseProvider: Provider<UpdatePPNUseCase>,
    private val sipAnalyticsHelperProvider: Provider<SipAnalyticsHelper>,
    private val sipPermissionCheckerProvider: Provider<SipPermissionChecker>,
    private val callCommandDefinerProvider: Provider<CallCommandDefiner>,
    private val appConfigRepositoryProvider: Provider<IAppConfigRepository>,
    private val callMessageMediatorProvider: Provider<CallMessageMediator>,
    private val postponedAppLinkStoreProvider: Provider<PostponedAppLinkStore>,
) : Factory<CallingUtils> {
    /**
     * Providers are called left to right in constructor order, so if one throws, the later ones
     * are never asked and no CallingUtils is built. Each call returns a new CallingUtils; whether
     * its arguments are shared depends on how their own bindings are scoped.
     */
    override fun get(): CallingUtils =
        CallingUtils(
            permissionsManagerProvider.get(),
            softphoneControllerProvider.get(),
            callerProvider.get(),
            updatePPNUseCaseProvider.get(),
            sipAnalyticsHelperProvider.get(),
            sipPermissionCheckerProvider.get(),
            callCommandDefinerProvider.get(),
            appConfigRepositoryProvider.get(),
            callMessageMediatorProvider.get(),
            postponedAppLinkStoreProvider.get(),
        )
}
