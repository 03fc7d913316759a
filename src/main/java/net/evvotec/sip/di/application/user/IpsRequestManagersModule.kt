/*
 * Abstract Dagger module whose body is empty, so it adds no bindings.
 */
package net.evvotec.sip.di.application.user

import dagger.Module

@Module
abstract class IpsRequestManagersModule
