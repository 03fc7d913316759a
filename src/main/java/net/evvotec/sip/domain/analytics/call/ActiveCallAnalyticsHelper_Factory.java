/*
 * Dagger factory type for ActiveCallAnalyticsHelper; it declares no provider fields, keeps no
 * state, and its scope and qualifier annotations carry no values.
 */
package net.evvotec.sip.domain.analytics.call;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ActiveCallAnalyticsHelper_Factory implements Factory<ActiveCallAnalyticsHelper> {

    @Override
    public ActiveCallAnalyticsHelper get() {
        throw null;
    }
}
