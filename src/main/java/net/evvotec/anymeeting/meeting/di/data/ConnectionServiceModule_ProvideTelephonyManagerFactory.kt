/*
 * Dagger factory that looks up the platform telephony service through the provided Context, giving
 * a nullable TelephonyManager.
 */
package net.evvotec.anymeeting.meeting.di.data

import android.content.Context
import android.telephony.TelephonyManager
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class ConnectionServiceModule_ProvideTelephonyManagerFactory(
    val module: ConnectionServiceModule,
    val contextProvider: Provider<Context>
) : Factory<TelephonyManager?> {

    override fun get(): TelephonyManager? {
        // The as? cast turns an absent service, or one of another type, into null rather than an
        // exception.
        return contextProvider.get().getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
    }
}
