/*
 * Declares an abstract Dagger module class whose body is empty.
 */
package net.evvotec.sip.di.application.user

import dagger.Module

@Module
abstract class SyncAdapterModule
