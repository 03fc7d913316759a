/*
 * Builds a ChatBoundariesTableHelper from the ContentResolver of the injected Context, and the
 * scope metadata marks the type as user-scoped.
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
class ChatBoundariesTableHelper_Factory(
    private val contextProvider: Provider<Context>
) : Factory<ChatBoundariesTableHelper> {

    /**
     * Every call constructs a new helper and reads contentResolver from the Context at that
     * moment.
     */
    override fun get(): ChatBoundariesTableHelper {
        return ChatBoundariesTableHelper(
            contentResolver = contextProvider.get().contentResolver
        )
    }

}
