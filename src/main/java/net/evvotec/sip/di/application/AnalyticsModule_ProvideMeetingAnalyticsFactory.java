/*
 * Dagger factory that obtains a MeetingModuleAnalytics from its injected factory and returns it as
 * IAnalytics. It keeps no instance of its own, so whether callers share one object depends on
 * MeetingModuleAnalytics_Factory.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.logger.IAnalytics;
import net.evvotec.sip.utils.analytics.MeetingModuleAnalytics;
import net.evvotec.sip.utils.analytics.MeetingModuleAnalytics_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AnalyticsModule_ProvideMeetingAnalyticsFactory implements Factory<IAnalytics> {
    public final MeetingModuleAnalytics_Factory meetingAnalyticsFactory;
    public final AnalyticsModule module;

    public AnalyticsModule_ProvideMeetingAnalyticsFactory(AnalyticsModule module, MeetingModuleAnalytics_Factory meetingAnalytics) {
        this.module = module;
        this.meetingAnalyticsFactory = meetingAnalytics;
    }

    @Override
    public IAnalytics get() {
        // The delegate is asked first; only then is module checked for null through getClass.
        MeetingModuleAnalytics analytics = this.meetingAnalyticsFactory.get();
        this.module.getClass();
        return analytics;
    }
}
