/*
 * Supplies IReportCallIssueInteractor by building a ReportCallIssueInteractor from three inputs:
 * the call quality feedback check, the SIP analytics helper and the per-call-session report count
 * repository. Only the providers are stored, and consumers receive the interface type while the
 * concrete class stays behind it.
 */
package net.evvotec.sip.di.application.user.softphone

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.domain.analytics.SipAnalyticsHelper
import net.evvotec.sip.domain.interactors.call.IReportCallIssueInteractor
import net.evvotec.sip.domain.interactors.call.ReportCallIssueInteractor
import net.evvotec.sip.domain.repository.call.IReportCountPerCallSessionRepository
import net.evvotec.sip.domain.usecase.IsCallQualityFeedbackEnabled

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class SoftphoneModule_ProvideReportCallIssueInteractorFactory(
    module: SoftphoneModule,
    private val isCallQualityFeedbackEnabledProvider: Provider<IsCallQualityFeedbackEnabled>,
    private val sipAnalyticsHelperProvider: Provider<SipAnalyticsHelper>,
    private val reportsCounterRepositoryProvider: Provider<IReportCountPerCallSessionRepository>,
) : Factory<IReportCallIssueInteractor> {
    /**
     * Resolves the three providers in argument order and constructs a fresh interactor each time
     * get() is called.
     */
    override fun get(): IReportCallIssueInteractor =
        ReportCallIssueInteractor(
            isCallQualityFeedbackEnabledProvider.get(),
            sipAnalyticsHelperProvider.get(),
            reportsCounterRepositoryProvider.get(),
        )
}
