/*
 * Declares a concrete, instantiable Dagger module class with an empty body.
 */
package net.evvotec.sip.di.application.user

import dagger.Module

@Module
class TimerModule
