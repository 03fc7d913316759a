/*
 * Dagger factory that answers each get call with a new AnalyticsLogger, exposed under the imported
 * Logger type.
 */
package net.evvotec.sip.di.application;

import com.daldevo.uanalytics.utils.log.Logger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.analytics.AnalyticsLogger;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AnalyticsModule_ProvideAnalyticsLoggerFactory implements Factory<Logger> {
    public final AnalyticsModule module;

    public AnalyticsModule_ProvideAnalyticsLoggerFactory(AnalyticsModule module) {
        this.module = module;
    }

    @Override
    public Logger get() {
        // getClass is called only for its null check: a null module throws NullPointerException
        // here before anything is built.
        this.module.getClass();
        return new AnalyticsLogger();
    }
}
