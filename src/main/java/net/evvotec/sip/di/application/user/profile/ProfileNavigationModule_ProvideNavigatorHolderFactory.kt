/*
 * Provides the NavigatorHolder of the Cicerone instance obtained from its provider on each get().
 * In Cicerone, the holder is where a navigator is set and removed, and router commands reach
 * whichever navigator it holds.
 */
package net.evvotec.sip.di.application.user.profile

import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.NavigatorHolder
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class ProfileNavigationModule_ProvideNavigatorHolderFactory(
    module: ProfileNavigationModule?,
    @JvmField val ciceroneProvider: Provider<*>?
) : Factory<NavigatorHolder> {
    override fun get(): NavigatorHolder {
        val cicerone = ciceroneProvider!!.get() as Cicerone<*>
        return Preconditions.checkNotNullFromProvides(cicerone.getNavigatorHolder())
    }
}
