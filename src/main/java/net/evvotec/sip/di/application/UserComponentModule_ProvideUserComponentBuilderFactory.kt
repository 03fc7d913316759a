/*
 * Dagger factory that answers UserComponent.Builder requests with the MainUserComponent.Builder
 * from its provider, which requires MainUserComponent.Builder to be a subtype of
 * UserComponent.Builder.
 */
package net.evvotec.sip.di.application

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.di.application.user.MainUserComponent
import net.evvotec.sip.di.application.user.UserComponent

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class UserComponentModule_ProvideUserComponentBuilderFactory(
    val module: UserComponentModule,
    val builderProvider: Provider<MainUserComponent.Builder>
) : Factory<UserComponent.Builder> {
    /**
     * Whether each call gets a fresh builder depends on the provider, because this method adds no
     * caching of its own.
     */
    override fun get(): UserComponent.Builder {
        // The main user component builder is exposed as the generic user component builder
        return builderProvider.get()
    }
}
