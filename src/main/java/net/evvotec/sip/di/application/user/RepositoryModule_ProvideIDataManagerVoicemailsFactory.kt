/*
 * Provides IDataManagerVoicemails by constructing a new DataManagerVoicemails around the Android
 * Context taken from the injected provider on each get call.
 */
package net.evvotec.sip.di.application.user

import android.content.Context
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.data.datasource.db.DataManagerVoicemails
import net.evvotec.sip.data.datasource.db.IDataManagerVoicemails

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RepositoryModule_ProvideIDataManagerVoicemailsFactory(
    module: RepositoryModule,
    private val context: Provider<Context>
) : Factory<IDataManagerVoicemails> {

    override fun get(): IDataManagerVoicemails = DataManagerVoicemails(context.get())
}
