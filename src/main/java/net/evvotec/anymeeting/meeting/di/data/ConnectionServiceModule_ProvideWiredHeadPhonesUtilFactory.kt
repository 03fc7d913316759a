/*
 * Dagger factory that creates a WiredHeadphonesUtil bound to the Context its provider supplies.
 */
package net.evvotec.anymeeting.meeting.di.data

import android.content.Context
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.anymeeting.meeting.data.datasource.hardware.wired.WiredHeadphonesUtil

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class ConnectionServiceModule_ProvideWiredHeadPhonesUtilFactory(
    val module: ConnectionServiceModule,
    val contextProvider: Provider<Context>
) : Factory<WiredHeadphonesUtil> {

    /**
     * Every call builds a new utility and fetches the Context from the provider again.
     */
    override fun get(): WiredHeadphonesUtil {
        return WiredHeadphonesUtil(contextProvider.get())
    }
}
