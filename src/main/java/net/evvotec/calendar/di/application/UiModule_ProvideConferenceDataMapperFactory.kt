/*
 * Dagger factory for UiModule's mapper binding: each get() pulls a Context from its provider and
 * calls the module method, which returns a new mapper.
 */
package net.evvotec.calendar.di.application

import android.content.Context
import dagger.internal.Factory
import javax.inject.Provider
import net.evvotec.calendar.ui.model.mapper.ConferenceDataMapper

public class UiModule_ProvideConferenceDataMapperFactory(
    val module: UiModule,
    val contextProvider: Provider<Context>
) : Factory<ConferenceDataMapper> {
    override fun `get`(): ConferenceDataMapper {
        return module.provideConferenceDataMapper(contextProvider.`get`())
    }
}
