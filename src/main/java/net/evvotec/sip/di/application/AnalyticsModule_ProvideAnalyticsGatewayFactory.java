/*
 * Dagger factory that assembles the app's IAnalytics. get() builds three group objects, one each
 * for user, event and performance analytics, each over three implementations, and hands them to
 * one AnalyticsGateway. A single Logger tagged with the domain level and the user analytics
 * feature is fetched first and shared by the three log-based implementations. Nothing is cached,
 * so every get() builds the whole tree anew.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.analytics.AnalyticsGateway;
import net.evvotec.sip.analytics.IAnalytics;
import net.evvotec.sip.analytics.event.FirebaseEventAnalytics;
import net.evvotec.sip.analytics.event.GroupEventAnalytics;
import net.evvotec.sip.analytics.event.PendoEventAnalytics;
import net.evvotec.sip.analytics.performance.FirebasePerformanceAnalytics;
import net.evvotec.sip.analytics.performance.GroupPerformanceAnalytics;
import net.evvotec.sip.analytics.performance.PendoPerformanceAnalytics;
import net.evvotec.sip.analytics.user.FirebaseUserAnalytics;
import net.evvotec.sip.analytics.user.GroupUserAnalytics;
import net.evvotec.sip.analytics.user.PendoUserAnalytics;
import net.evvotec.sip.domain.analytics.LogEventAnalytics;
import net.evvotec.sip.domain.analytics.LogPerformanceAnalytics;
import net.evvotec.sip.domain.analytics.LogUserAnalytics;
import net.evvotec.sipdata.utils.log.AppFeature;
import net.evvotec.sipdata.utils.log.AppSoftwareLevel;
import net.evvotec.sipdata.utils.log.Logger;
import net.evvotec.sipdata.utils.log.LoggerFactory;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class AnalyticsModule_ProvideAnalyticsGatewayFactory implements Factory<IAnalytics> {
  public final AnalyticsModule module;

  public AnalyticsModule_ProvideAnalyticsGatewayFactory(AnalyticsModule module) {
    this.module = module;
  }

  // The gateway takes the groups in user, event, performance order; the event group lists its
  // members in a different order from the other two.
  @Override
  public IAnalytics get() {
    // Fetched once per get(), so the user, event and performance log writers share it.
    Logger logger = LoggerFactory.getLogger(AppSoftwareLevel.Domain.INSTANCE, AppFeature.User.Analytics.INSTANCE);
    // Every analytics group fans out to Firebase, Pendo and the log
    return new AnalyticsGateway(new GroupUserAnalytics(new FirebaseUserAnalytics(), new PendoUserAnalytics(),
            new LogUserAnalytics(logger)),
            new GroupEventAnalytics(new FirebaseEventAnalytics(), new LogEventAnalytics(logger),
            new PendoEventAnalytics()),
            new GroupPerformanceAnalytics(new FirebasePerformanceAnalytics(), new PendoPerformanceAnalytics(),
            new LogPerformanceAnalytics(logger)));
  }
}
