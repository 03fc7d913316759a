/*
 * Module class with an empty body, providing no bindings.
 */
package net.evvotec.sip.di.application

import dagger.Module

@Module
class DispatcherManagersModule {
}
