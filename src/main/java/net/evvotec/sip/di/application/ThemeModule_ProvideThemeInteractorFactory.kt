/*
 * Dagger factory that binds IThemeInteractor to a new ThemeInteractor constructed from the Android
 * Context and the theme repository.
 */
package net.evvotec.sip.di.application

import android.content.Context
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.data.repository.settings.theme.ThemeInteractor
import net.evvotec.sip.domain.repository.settings.theme.IThemeInteractor
import net.evvotec.sip.domain.repository.settings.theme.IThemeRepository

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class ThemeModule_ProvideThemeInteractorFactory(
    val module: ThemeModule,
    val contextProvider: Provider<Context>,
    val themeRepositoryProvider: Provider<IThemeRepository>
) : Factory<IThemeInteractor> {
    override fun get(): IThemeInteractor {
        // The repository arrives as IThemeRepository, which
        // ThemeModule_ProvideThemeRepositoryFactory supplies as a ThemeRepository. Context is
        // passed first, matching the constructor's parameter order.
        return ThemeInteractor(contextProvider.get(), themeRepositoryProvider.get())
    }
}
