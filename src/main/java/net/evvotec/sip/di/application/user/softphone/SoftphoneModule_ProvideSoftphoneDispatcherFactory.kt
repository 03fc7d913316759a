/*
 * Builds the SoftphoneDispatcher that the controller, service and connection state factories hand
 * out under their interfaces. It combines the Android context, the softphone interactor,
 * notifications, the calls data mapper, call quality feedback and app state into one object. The
 * factory stores only providers, so the interactor and the other inputs are requested only when
 * get() runs.
 */
package net.evvotec.sip.di.application.user.softphone

import android.content.Context
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.domain.interactors.call.ICallQualityFeedbackInteractor
import net.evvotec.sip.domain.interactors.softphone.ISoftphoneInteractor
import net.evvotec.sip.domain.interactors.softphone.SoftphoneDispatcher
import net.evvotec.sip.domain.model.call.mapper.CallsDataMapper
import net.evvotec.sip.domain.repository.app.IAppStateRepository
import net.evvotec.sip.domain.repository.notifications.INotificationsRepository

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class SoftphoneModule_ProvideSoftphoneDispatcherFactory(
    module: SoftphoneModule,
    private val contextProvider: Provider<@JvmSuppressWildcards Context>,
    private val softphoneInteractorProvider: Provider<ISoftphoneInteractor>,
    private val notificationsRepositoryProvider: Provider<INotificationsRepository>,
    private val callsDataMapperProvider: Provider<CallsDataMapper>,
    private val callQualityFeedbackInteractorProvider: Provider<ICallQualityFeedbackInteractor>,
    private val appStateRepositoryProvider: Provider<@JvmSuppressWildcards IAppStateRepository>,
) : Factory<SoftphoneDispatcher> {
    /**
     * Creates a new dispatcher on each call, resolving its six inputs in constructor order. If any
     * provider throws, construction stops before the dispatcher exists.
     */
    override fun get(): SoftphoneDispatcher =
        SoftphoneDispatcher(
            contextProvider.get(),
            softphoneInteractorProvider.get(),
            notificationsRepositoryProvider.get(),
            callsDataMapperProvider.get(),
            callQualityFeedbackInteractorProvider.get(),
            appStateRepositoryProvider.get(),
        )
}
