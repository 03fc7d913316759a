/*
 * Declares an empty Dagger module as an interface with no bindings.
 */
package net.evvotec.sip.di.application

import dagger.Module

@Module
interface EmergencySettingsModule
