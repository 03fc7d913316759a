/*
 * Dagger factory that builds a new SyncAnalyticsHelper on every get() call, taking a fresh
 * IAnalytics from its provider each time.
 */
package net.evvotec.sip.domain.interactors.sync

import com.daldevo.uanalytics.IAnalytics

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
class SyncAnalyticsHelper_Factory(
    private val analyticsProvider: Provider<IAnalytics>
) : Factory<SyncAnalyticsHelper> {

    override fun get(): SyncAnalyticsHelper {
        val instance = SyncAnalyticsHelper(analyticsProvider.get())
        // Sets syncState to -1, the same value its initializer gives.
        instance.syncState = -1
        return instance
    }
}
