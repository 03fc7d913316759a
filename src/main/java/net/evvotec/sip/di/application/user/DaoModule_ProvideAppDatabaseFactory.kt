/*
 * Supplies AppDatabase to Dagger by passing the current Context to AppDatabase.getInstance on
 * every get() call. Any caching or migration is left to that method, not to this factory.
 */
package net.evvotec.sip.di.application.user

import android.content.Context
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.data.datasource.db.AppDatabase

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class DaoModule_ProvideAppDatabaseFactory(
    module: DaoModule?,
    contextProvider: Provider<Context>
) : Factory<AppDatabase> {
    val contextProvider: Provider<Context>
    override fun get(): AppDatabase {
        return AppDatabase.getInstance(contextProvider.get())
    }

    init {
        this.contextProvider = contextProvider
    }
}
