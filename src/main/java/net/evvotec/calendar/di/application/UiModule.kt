/*
 * Dagger module that builds a ConferenceDataMapper from the graph's Context; being unscoped, it
 * creates a new mapper on every request.
 */
package net.evvotec.calendar.di.application

import android.content.Context
import dagger.Module
import dagger.Provides
import net.evvotec.calendar.ui.model.mapper.ConferenceDataMapper

@Module
public class UiModule {

    @Provides
    public fun provideConferenceDataMapper(context: Context): ConferenceDataMapper {
        return ConferenceDataMapper(context)
    }
}
