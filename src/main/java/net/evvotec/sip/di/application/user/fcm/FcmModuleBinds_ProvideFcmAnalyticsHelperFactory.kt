/*
 * Supplies IFcmAnalyticsHelper to Dagger by building a FcmAnalyticsHelper from an IAnalytics
 * instance and the notification and system settings repositories. The output type is the one the
 * listener service interactor factory in this package requests for its analytics input.
 */
package net.evvotec.sip.di.application.user.fcm

import com.daldevo.uanalytics.IAnalytics

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

import net.evvotec.sip.domain.analytics.FcmAnalyticsHelper
import net.evvotec.sip.domain.interactors.fcm.IFcmAnalyticsHelper
import net.evvotec.sip.domain.repository.notifications.INotificationsSystemSettingsRepository
import net.evvotec.sip.domain.repository.settings.ISystemSettingsRepository

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public class FcmModuleBinds_ProvideFcmAnalyticsHelperFactory(
    private val module: FcmModuleBinds,
    private val analyticsProvider: Provider<IAnalytics>,
    private val notificationsSystemSettingsRepositoryProvider:
            Provider<INotificationsSystemSettingsRepository>,
    private val systemSettingsRepositoryProvider: Provider<ISystemSettingsRepository>
) : Factory<IFcmAnalyticsHelper> {
    /**
     * Builds a new helper on every call. Each of the three providers is asked once, in constructor
     * parameter order. Whether instances are shared depends on how those bindings are scoped.
     */
    override fun get(): IFcmAnalyticsHelper = FcmAnalyticsHelper(
        analyticsProvider.get(), notificationsSystemSettingsRepositoryProvider.get(),
        systemSettingsRepositoryProvider.get())
}
