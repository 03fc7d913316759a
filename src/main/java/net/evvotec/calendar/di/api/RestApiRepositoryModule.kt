/*
 * Dagger module interface that declares no bindings.
 */
package net.evvotec.calendar.di.api

import dagger.Module

@Module
interface RestApiRepositoryModule {

}
