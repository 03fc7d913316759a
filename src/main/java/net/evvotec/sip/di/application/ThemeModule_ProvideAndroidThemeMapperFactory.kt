/*
 * Dagger factory that returns a new AndroidThemeMapper, built from the Context provider, whenever
 * AndroidThemeMapper is requested.
 */
package net.evvotec.sip.di.application

import android.content.Context
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.data.repository.settings.theme.AndroidThemeMapper

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class ThemeModule_ProvideAndroidThemeMapperFactory(
    val module: ThemeModule,
    val contextProvider: Provider<Context>
) : Factory<AndroidThemeMapper> {
    override fun get(): AndroidThemeMapper {
        // This binding is to the concrete class rather than an interface, unlike the interactor
        // and repository factories.
        return AndroidThemeMapper(contextProvider.get())
    }
}
