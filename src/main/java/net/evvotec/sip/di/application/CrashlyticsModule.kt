/*
 * Interface module with no bindings declared in its body.
 */
package net.evvotec.sip.di.application

import dagger.Module

@Module
interface CrashlyticsModule
