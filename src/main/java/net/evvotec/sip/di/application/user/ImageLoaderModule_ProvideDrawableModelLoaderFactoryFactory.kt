/*
 * Supplies a new DrawableModelLoaderFactory on every get(), built from the Context, an
 * AndroidThemeMapper and the IThemeRepository. The result is one of the loader factories that
 * GlideInitializer's factory needs.
 */
package net.evvotec.sip.di.application.user

import android.content.Context
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.data.repository.settings.theme.AndroidThemeMapper
import net.evvotec.sip.domain.repository.settings.theme.IThemeRepository
import net.evvotec.sip.utils.io.DrawableModelLoaderFactory

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class ImageLoaderModule_ProvideDrawableModelLoaderFactoryFactory(
    module: ImageLoaderModule?,
    contextProvider: Provider<Context>,
    androidThemeMapperProvider: Provider<AndroidThemeMapper>,
    themeRepositoryProvider: Provider<IThemeRepository>
) : Factory<DrawableModelLoaderFactory> {
    val contextProvider: Provider<Context>
    val androidThemeMapperProvider: Provider<AndroidThemeMapper>
    val themeRepositoryProvider: Provider<IThemeRepository>
    override fun get(): DrawableModelLoaderFactory {
        // Each dependency is fetched from its provider at call time. Whether the mapper or the
        // repository is shared across calls depends on how those providers are scoped, not on this
        // factory.
        return DrawableModelLoaderFactory(
            contextProvider.get(),
            androidThemeMapperProvider.get(),
            themeRepositoryProvider.get()
        )
    }

    init {
        this.contextProvider = contextProvider
        this.androidThemeMapperProvider = androidThemeMapperProvider
        this.themeRepositoryProvider = themeRepositoryProvider
    }
}
