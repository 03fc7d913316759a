/*
 * Declares a Dagger module class whose body holds no provider methods.
 */
package net.evvotec.sip.di.application

import dagger.Module

@Module
class ServiceManagersModule
