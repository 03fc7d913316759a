/*
 * Supplies the Cicerone NavigatorHolder to Dagger, taking it from the Cicerone instance its
 * provider returns.
 */
package net.evvotec.sip.di.application.user.contact

import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public class ContactNavigationModule_ProvideNavigatorHolderFactory(
    module: ContactNavigationModule,
    private val ciceroneProvider: Provider<Cicerone<Router>>
) : Factory<NavigatorHolder> {
    override fun get(): NavigatorHolder {
        // A navigator set on this holder receives the commands of the router that belongs to the
        // same Cicerone instance.
        val holder = ciceroneProvider.get().getNavigatorHolder()
        // A null holder is rejected here with NullPointerException.
        Preconditions.checkNotNullFromProvides(holder)
        return holder
    }
}
