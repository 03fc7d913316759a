/*
 * Declares an abstract Dagger module class with no bindings inside.
 */
package net.evvotec.sip.di.application.user

import dagger.Module

@Module
abstract class StorageModule
