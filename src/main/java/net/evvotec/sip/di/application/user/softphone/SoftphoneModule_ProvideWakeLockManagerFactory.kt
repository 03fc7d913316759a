/*
 * Creates a WakeLockManager on every get() call from a context and a WakeLockAnalyticsHelper, each
 * taken from its injected provider.
 */
package net.evvotec.sip.di.application.user.softphone

import android.content.Context

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

import net.evvotec.sip.service.WakeLockAnalyticsHelper
import net.evvotec.sip.service.WakeLockManager

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class SoftphoneModule_ProvideWakeLockManagerFactory(
    softphoneModule: SoftphoneModule,
    val contextProvider: Provider<Context>,
    val analyticsHelperProvider: Provider<WakeLockAnalyticsHelper>
) : Factory<WakeLockManager> {

    /**
     * Nothing is cached here, so repeated calls produce separate managers unless the scope around
     * this factory reuses the result.
     */
    override fun get(): WakeLockManager {
        val context = contextProvider.get()
        val analytics = analyticsHelperProvider.get()
        return WakeLockManager(context, analytics)
    }
}
