/*
 * Creates a user-scoped ChatsTableHelper, and every get call takes the ContentResolver from the
 * injected Context and constructs a new helper.
 */
package net.evvotec.sip.data.datasource.db.helpers

import android.content.Context

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("net.evvotec.sip.di.application.user.UserScope")
class ChatsTableHelper_Factory(
    private val contextProvider: Provider<Context>
) : Factory<ChatsTableHelper> {

    override fun get(): ChatsTableHelper {
        return ChatsTableHelper(
            contentResolver = contextProvider.get().contentResolver
        )
    }

}
