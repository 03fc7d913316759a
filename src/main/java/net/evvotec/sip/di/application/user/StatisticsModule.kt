/*
 * Declares an abstract Dagger module whose body declares no bindings.
 */
package net.evvotec.sip.di.application.user

import dagger.Module

@Module
abstract class StatisticsModule
