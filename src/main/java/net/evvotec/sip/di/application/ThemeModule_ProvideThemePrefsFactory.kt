/*
 * Dagger factory that satisfies IThemePrefs requests with the ISharedPrefs object from its
 * provider, so ISharedPrefs must be a subtype of IThemePrefs for this return to compile.
 */
package net.evvotec.sip.di.application

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.data.datasource.storages.preferences.ISharedPrefs
import net.evvotec.sip.data.datasource.storages.preferences.IThemePrefs

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class ThemeModule_ProvideThemePrefsFactory(
    val module: ThemeModule,
    val sharedPrefsProvider: Provider<ISharedPrefs>
) : Factory<IThemePrefs> {
    /**
     * Nothing is constructed here, so the lifetime of the result follows the scoping of the
     * ISharedPrefs provider.
     */
    override fun get(): IThemePrefs {
        // The shared preferences also serve as the theme preferences
        return sharedPrefsProvider.get()
    }
}
