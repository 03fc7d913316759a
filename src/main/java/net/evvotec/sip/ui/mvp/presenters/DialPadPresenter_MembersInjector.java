/*
 * Sets the two injected fields of a DialPadPresenter, its ISystemSettingsRepository and
 * AnalyticsParametersStorageHelper, from providers stored at construction. Each injectMembers call
 * asks both providers for a value with get() and assigns it through a static helper per field.
 */
package net.evvotec.sip.ui.mvp.presenters;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;
import net.evvotec.sip.domain.analytics.AnalyticsParametersStorageHelper;
import net.evvotec.sip.domain.repository.settings.ISystemSettingsRepository;

@DaggerGenerated
@QualifierMetadata
public final class DialPadPresenter_MembersInjector implements MembersInjector<DialPadPresenter> {
    private final Provider<ISystemSettingsRepository> systemSettingsRepositoryProvider;
    private final Provider<AnalyticsParametersStorageHelper> analyticsParametersStorageHelperProvider;

    /**
     * The two provider types differ, so swapping the arguments fails to compile.
     */
    public DialPadPresenter_MembersInjector(Provider<ISystemSettingsRepository> systemSettingsRepositoryProvider, Provider<AnalyticsParametersStorageHelper> analyticsParametersStorageHelperProvider) {
        this.systemSettingsRepositoryProvider = systemSettingsRepositoryProvider;
        this.analyticsParametersStorageHelperProvider = analyticsParametersStorageHelperProvider;
    }

    /**
     * The two assignments are independent; if the first get() throws, the analytics helper stays
     * unset.
     */
    @Override
    public void injectMembers(DialPadPresenter instance) {
        injectSystemSettingsRepository(instance, systemSettingsRepositoryProvider.get());
        injectAnalyticsParametersStorageHelper(instance, analyticsParametersStorageHelperProvider.get());
    }

    /**
     * The helpers write the fields directly, so the presenter's fields must stay visible to this
     * class.
     */
    public static void injectSystemSettingsRepository(DialPadPresenter instance, ISystemSettingsRepository systemSettingsRepository) {
        instance.systemSettingsRepository = systemSettingsRepository;
    }

    public static void injectAnalyticsParametersStorageHelper(DialPadPresenter instance, AnalyticsParametersStorageHelper analyticsParametersStorageHelper) {
        instance.analyticsParametersStorageHelper = analyticsParametersStorageHelper;
    }
}
