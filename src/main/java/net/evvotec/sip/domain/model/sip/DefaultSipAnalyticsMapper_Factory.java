/*
 * Dagger-generated factory registered for DefaultSipAnalyticsMapper; unlike its sibling factories
 * it has no create() method and no static holder for a shared instance.
 */
package net.evvotec.sip.domain.model.sip;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DefaultSipAnalyticsMapper_Factory implements Factory<DefaultSipAnalyticsMapper> {
    @Override
    public DefaultSipAnalyticsMapper get() {
        throw null;
    }
}
