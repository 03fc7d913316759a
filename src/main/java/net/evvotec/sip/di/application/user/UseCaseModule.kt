/*
 * Declares an abstract Dagger module class containing no binding declarations.
 */
package net.evvotec.sip.di.application.user

import dagger.Module

@Module
abstract class UseCaseModule
