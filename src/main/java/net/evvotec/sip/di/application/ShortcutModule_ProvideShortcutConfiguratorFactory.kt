/*
 * Dagger factory that answers requests for IShortcutConfigurator with a fresh ShortcutConfigurator
 * built from the provided Android Context.
 */
package net.evvotec.sip.di.application

import android.content.Context
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.ui.service.IShortcutConfigurator
import net.evvotec.sip.ui.service.ShortcutConfigurator

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class ShortcutModule_ProvideShortcutConfiguratorFactory(
    val module: ShortcutModule,
    val contextProvider: Provider<Context>
) : Factory<IShortcutConfigurator> {
    override fun get(): IShortcutConfigurator {
        // get() uses only the Context provider, and the module instance is not consulted here.
        return ShortcutConfigurator(contextProvider.get())
    }
}
