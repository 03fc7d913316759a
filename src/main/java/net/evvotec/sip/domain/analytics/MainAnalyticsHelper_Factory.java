/*
 * Builds a MainAnalyticsHelper on each get call from an Android Context, the analytics logger and
 * a RegexpHelper, read from three providers in that order. Nothing is cached, so every call
 * produces a separate helper around whatever the providers return.
 */
package net.evvotec.sip.domain.analytics;

import android.content.Context;
import com.daldevo.uanalytics.IAnalytics;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import net.evvotec.sip.utils.regexp.RegexpHelper;


@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MainAnalyticsHelper_Factory implements Factory<MainAnalyticsHelper> {
  /**
   * Which Context this yields is decided by the graph's binding, not here.
   */
  private final Provider<Context> contextProvider;

  private final Provider<IAnalytics> analyticsProvider;

  private final Provider<RegexpHelper> regexpHelperProvider;

  public MainAnalyticsHelper_Factory(Provider<Context> contextProvider, Provider<IAnalytics> analyticsProvider, Provider<RegexpHelper> regexpHelperProvider) {
    this.contextProvider = contextProvider;
    this.analyticsProvider = analyticsProvider;
    this.regexpHelperProvider = regexpHelperProvider;
  }

  @Override
  public MainAnalyticsHelper get() {
    return newInstance(contextProvider.get(), analyticsProvider.get(), regexpHelperProvider.get());
  }

  public static MainAnalyticsHelper_Factory create(Provider<Context> contextProvider, Provider<IAnalytics> analyticsProvider, Provider<RegexpHelper> regexpHelperProvider) {
    return new MainAnalyticsHelper_Factory(contextProvider, analyticsProvider, regexpHelperProvider);
  }

  /**
   * Static path for callers that already hold all three values; the argument order matches the
   * helper's constructor.
   */
  public static MainAnalyticsHelper newInstance(Context context, IAnalytics analytics, RegexpHelper regexpHelper) {
    return new MainAnalyticsHelper(context, analytics, regexpHelper);
  }
}
