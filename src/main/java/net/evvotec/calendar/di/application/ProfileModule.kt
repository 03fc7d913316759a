/*
 * Dagger module, with a companion module, that declares no bindings.
 */
package net.evvotec.calendar.di.application

import dagger.Module

@Module
public interface ProfileModule {

    @Module
    public companion object
}
