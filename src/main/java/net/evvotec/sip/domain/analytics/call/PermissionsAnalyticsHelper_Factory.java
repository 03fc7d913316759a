/*
 * Dagger factory type for PermissionsAnalyticsHelper, with no provider fields, no state and no
 * scope or qualifier values.
 */
package net.evvotec.sip.domain.analytics.call;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PermissionsAnalyticsHelper_Factory implements Factory<PermissionsAnalyticsHelper> {
    @Override
    public PermissionsAnalyticsHelper get() {
        throw null;
    }
}
